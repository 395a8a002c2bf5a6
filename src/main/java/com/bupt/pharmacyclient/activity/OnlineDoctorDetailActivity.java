/*
 * Shows the details of one online doctor, whose id comes from the launching intent's extras. Each
 * onResume opens a progress dialog and requests the details with that id and the current uid. A
 * successful reply keeps the first entry of the doctor_info list. doRequestEnd then clears
 * inRequestDetail under detailLock and posts to the handler, which closes the dialog and fills the
 * view or shows a toast.
 */
package com.bupt.pharmacyclient.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.BaseActivity;
import com.bupt.pharmacyclient.PharmacyConstantDef;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.model.OnlineDoctorInfo;
import com.bupt.pharmacyclient.request.BuptRequestErrListener;
import com.bupt.pharmacyclient.request.BuptRequestErrorCode;
import com.bupt.pharmacyclient.request.BuptRequestFactory;
import com.bupt.pharmacyclient.request.BuptRequestListener;
import com.bupt.pharmacyclient.request.BuptRequestParamFactory;
import com.bupt.pharmacyclient.request.httpErrorHelper;
import com.bupt.pharmacyclient.util.LogUtil;
import com.bupt.pharmacyclient.view.OnlineDoctorInfoView;
import com.bupt.pharmacyclient.weidget.SystemTitle;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 在线医生详情
 * <p/>
 * Activity for online doctor Information Detail
 * 
 */
public class OnlineDoctorDetailActivity extends BaseActivity {

	private ProgressDialog pd;
	private String doctorId = null;

	/**
	 * The only message code the handler acts on; any other what is ignored.
	 */
	private static final int GET_DETAIL_END = 10001;
	private OnlineDoctorInfo mOnlineDoctorInfo;
	OnlineDoctorInfoView onlineDoctorInfoView;

	// detail request state
	private boolean inRequestDetail = false;
	/**
	 * doRequestEnd takes this lock when it writes inRequestDetail.
	 */
	private Object detailLock = new Object();

	private boolean ishasnext = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_online);
		Bundle bd = getIntent().getExtras();
		if (bd != null) {
			// Without extras doctorId stays null and is still sent in the request.
			doctorId = bd.getString("onlinedoctorid");
		}
		Log.i(TAG, "patientid " + doctorId);

		initTitle();
		initView();

	}

	@Override
	protected void onResume() {

		// A new dialog is made on every resume. pd is therefore set before any reply, which the
		// handler's unguarded cancel relies on.
		pd = new ProgressDialog(mContext);
		pd.setMessage("正在加载中...");
		pd.show();
		getOnlineDoctorDetail(doctorId,
				AppSharedPreferencesHelper.getCurrentUid());

		super.onResume();
	}

	private void initTitle() {

		SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
		systemTitle.setTitle("医生主页");
		systemTitle.setLeftLl(R.drawable.icon_title_back, backClickListener);
	}

	private void initView() {

		onlineDoctorInfoView = (OnlineDoctorInfoView) findViewById(R.id.onlinedoctorinfo);

	}

	/*
	 * 获取医生详情之后回调 @param result : 结果标记 @param error_code : 错误码 @param error_msg :
	 * 错误信息
	 */
	private void doRequestEnd(boolean result, int error_code, String error_msg) {
		synchronized (detailLock) {
			inRequestDetail = false;
		}

		// send handler to ui
		Message msg = handler.obtainMessage(GET_DETAIL_END);
		msg.getData().putBoolean(REQUEST_RESULT, result);
		msg.getData().putInt(REQUEST_ERROR_CODE, error_code);
		msg.getData().putString(REQUEST_ERROR_MSG, error_msg);
		msg.sendToTarget();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GET_DETAIL_END:
				// Always closes the dialog from the current onResume before the result is applied.
				pd.cancel();
				if (msg.getData().getBoolean(REQUEST_RESULT)) {

				
					initTitle();

					onlineDoctorInfoView
							.setOnlineDoctorInfo(mOnlineDoctorInfo);
					// The attention control is hidden each time the info is applied.
					onlineDoctorInfoView.hideAttention();

					

				
				} else {
					// The screen stays open on failure. Server-side failures are given an empty
					// message, so only network errors carry text from httpErrorHelper.
					mToast.makeText(msg
							.getData().getString(REQUEST_ERROR_MSG));
				}
				break;

			default:
				break;
			}
		}
	};

	private void getOnlineDoctorDetail(String id, String patientid) {

		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
				.buildOnlineDoctorDetailtParam(id, patientid);

		executeRequest(BuptRequestFactory.getOnlineDoctorDetailRequest(
				jsonRequest, new BuptRequestListener() {
					@Override
					public void onResponse(JSONObject jsonObject) {

						LogUtil.e(TAG, "response jsonObject: "
								+ jsonObject.toString());
						int status = jsonObject.getIntValue("code");

						if (status == PharmacyConstantDef.RESPONSE_CODE_SUC) {

							// 获取到数据
							List<OnlineDoctorInfo> mDoctorList = JSON
									.parseArray(
											jsonObject.getString("doctor_info"),
											OnlineDoctorInfo.class);

							// An empty list leaves mOnlineDoctorInfo as it was, which is null on
							// first load, yet the request still ends as a success.
							if (mDoctorList.size() > 0) {

								mOnlineDoctorInfo = mDoctorList.get(0);

							}

							doRequestEnd(true, status, "");

						} else {
							doRequestEnd(false, status, "");
						}

					}
				}, new BuptRequestErrListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {

						// The activity itself is the context httpErrorHelper uses to build the
						// message.
						doRequestEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE, httpErrorHelper.getMessage(
								volleyError, OnlineDoctorDetailActivity.this));

					}

				}));
	}

}
