/*
 * Shows the pharmacy's details fetched from the server. Each onResume starts a fetch under a
 * non-cancelable progress dialog and rebuilds the title and info view from the current
 * mPharmacyInfo. A successful reply stores mPharmacyInfo and saves the online-doctor list as JSON
 * and the clerk string in shared preferences. The handler then redraws the screen, or shows a
 * toast and closes it on failure. The activity registers on EventBus in onCreate and unregisters
 * in onDestroy. Update events replace mPharmacyInfo, and doctor events add a doctor straight to
 * the view.
 */
package com.bupt.pharmacyclient.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.BaseActivity;
import com.bupt.pharmacyclient.PharmacyConstantDef;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.event.UpdateInfoEvent;
import com.bupt.pharmacyclient.model.PharmacyInfo;
import com.bupt.pharmacyclient.model.ShortOnLineDoctorInfo;
import com.bupt.pharmacyclient.request.BuptRequestErrListener;
import com.bupt.pharmacyclient.request.BuptRequestErrorCode;
import com.bupt.pharmacyclient.request.BuptRequestFactory;
import com.bupt.pharmacyclient.request.BuptRequestListener;
import com.bupt.pharmacyclient.request.BuptRequestParamFactory;
import com.bupt.pharmacyclient.request.httpErrorHelper;
import com.bupt.pharmacyclient.util.LogUtil;
import com.bupt.pharmacyclient.weidget.PharmacyInfoView;
import com.bupt.pharmacyclient.weidget.SystemTitle;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class MyDetailActivity extends BaseActivity {

	private static final String tag = MyDetailActivity.class.getSimpleName();
	private ProgressDialog pd;
	private static final int GetPharmacyInfo = 0;
	/**
	 * Null until the first successful fetch or an UpdateInfoEvent; initView passes it to the view
	 * even while null.
	 */
	private PharmacyInfo mPharmacyInfo;
	private PharmacyInfoView mainlayout;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case GetPharmacyInfo:
				// doRequestEnd normally closes the dialog before posting, so this check usually
				// finds nothing to cancel.
				if (pd != null && pd.isShowing()) {
					pd.cancel();
				}

				boolean result = msg.getData().getBoolean(REQUEST_RESULT);
				if (result) {

					//更新UI

					initTitle();
					mainlayout.setDoctorInfo(mPharmacyInfo);

				} else {
					String errormsg = msg.getData().getString(REQUEST_ERROR_MSG);
					mToast.makeText(errormsg);
					// Any failure, from the server or the network, closes this screen after the
					// toast.
					finish();
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_detail);
		
		EventBus.getDefault().register(this);
		
		initTitle();

	}

	@Override
	protected void onResume() {

		
		// The fetch is started first, and the title and view are then drawn from whatever info is
		// already held. The reply redraws them when it arrives.
		getPharmacyInfo();			
		initTitle();
		initView();
		super.onResume();
	}

	private void getPharmacyInfo() {

		// 更新信息
		// A load still running keeps its dialog, which the first answer closes.
		if (pd == null || !pd.isShowing()) {
			pd = new ProgressDialog(mContext);
			pd.setMessage("正在加载中...");
			pd.setCancelable(false);

			pd.show();
		}
		
		String medicineid = AppSharedPreferencesHelper.getCurrentUid();
		String account = AppSharedPreferencesHelper.getCurrentAccount();
		String pid = AppSharedPreferencesHelper.getPid();
		
		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
				.buildGetPharmacyInfoParam(medicineid, account,pid);

		executeRequest(BuptRequestFactory.getPharmacyInfoRequest(jsonRequest,
				new BuptRequestListener() {
					@Override
					public void onResponse(JSONObject jsonObject) {

						LogUtil.d("response jsonObject: "
								+ jsonObject.toString());
						int status = jsonObject.getIntValue("code");
						String error_msg = jsonObject.getString("message");
						if (status == PharmacyConstantDef.RESPONSE_CODE_SUC) {

							// The medicine object is mapped to PharmacyInfo, and its doctor list
							// is turned back into JSON text for storage.
							mPharmacyInfo = jsonObject.getObject("medicine",
									PharmacyInfo.class);
							Log.i(tag, "mPharmacyInfo : "
									+ mPharmacyInfo.toString());
							ArrayList<ShortOnLineDoctorInfo> onlinedoctorlist = mPharmacyInfo
									.getDoctor_online();

							// 保存在线医生信息
							String onlineDoctorJson = JSONObject
									.toJSONString(onlinedoctorlist);
							Log.i(tag, "mPharmacyInfo   onlinedoctorlist: "
									+ onlineDoctorJson);
							AppSharedPreferencesHelper
									.setOnLineDoctorInfo(onlineDoctorJson);
							
							
							//保存本店的店员信息
							
							String clerk=jsonObject.getString("clerk");
							Log.i(tag, "Clerk : "
									+ clerk);
							AppSharedPreferencesHelper
									.setStaffInfo(clerk);
							
							
							doRequestEnd(true, status, "");

						} else if (status == -2) {

							doRequestEnd(false, status, error_msg);
						} else {
							doRequestEnd(false, status, error_msg);
						}
					}
				}, new BuptRequestErrListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {

						doRequestEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE, httpErrorHelper.getMessage(
								volleyError, mContext));
					}
				}));

	}

	/**
	 * Closes the dialog on the callback's thread, then posts the outcome for the handler to apply.
	 */
	private void doRequestEnd(boolean result, int error_code, String error_msg) {

		if (pd != null && pd.isShowing()) {
			pd.cancel();
		}
		Message msg = handler.obtainMessage(GetPharmacyInfo);
		msg.getData().putBoolean(REQUEST_RESULT, result);
		msg.getData().putInt(REQUEST_ERROR_CODE, error_code);
		msg.getData().putString(REQUEST_ERROR_MSG, error_msg);
		msg.sendToTarget();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		EventBus.getDefault().unregister(this);
	}

	private void initTitle() {

		SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
		systemTitle.setTitle("药店信息");
		systemTitle.setLeftLl(R.drawable.icon_title_back, backClickListener);
		// The edit action is added only when pid is exactly "0". For example, pid "3" or a null
		// pid leaves the title with just the back button.
		if (mPharmacyInfo != null&&mPharmacyInfo .getPid()!=null&&mPharmacyInfo.getPid().equals("0")) {
			TextView tv_right_action = (TextView) systemTitle
					.findViewById(R.id.tv_right_action);
			tv_right_action.setText(getResources().getString(R.string.edit));
			systemTitle.findViewById(R.id.im_right_icon).setVisibility(
					View.VISIBLE);
			systemTitle.setRightText(R.string.edit, new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Bundle bd = new Bundle();
					// from_type 2 is passed in the Bundle to ChangePharmacyInfoActivity.
					bd.putInt("from_type", 2);
					startActivityBase(ChangePharmacyInfoActivity.class, bd);

				}
			});
		}
	}

	private void initView() {
		mainlayout = (PharmacyInfoView) findViewById(R.id.mainlayout);

		mainlayout.setDoctorInfo(mPharmacyInfo);


	}

	// EventBus Callback
	public void onEventMainThread(UpdateInfoEvent event) {

		if (event.mInfo == null) {
			Log.e(tag, "update info call back info is null ");
			return;
		}
		// Only the field is replaced; the view shows the new info once onResume runs initView and
		// the fetch result arrives.
		mPharmacyInfo = event.mInfo.clone();

	}
	
	public void onEventMainThread(ShortOnLineDoctorInfo info) {
		Log.i(tag, "药店信息 获取到药店坐堂医生");

		// Appends the doctor to the view directly, without touching mPharmacyInfo.
		mainlayout.addOnLineDoctor(info);

	}
}
