/*
 * Shows a doctor passed in the intent as "qiahaodoctor", sends a verification code to that
 * doctor's phone, then submits the typed code to add the doctor for the current user. Each button
 * click shows a progress dialog and starts one network request. The request callbacks do not touch
 * views; they post a message to handler, which closes the dialog and updates the screen. One busy
 * flag, guarded by getCheckCodeLock, is shared by both requests, so while either is in flight the
 * other is refused. After a code is sent, a 60-second countdown keeps the send button disabled.
 */
package com.bupt.pharmacyclient.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.BaseActivity;
import com.bupt.pharmacyclient.PharmacyConstantDef;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.event.PharmacyDoctorInfoChangedEvent;
import com.bupt.pharmacyclient.model.OnlineDoctorInfo;
import com.bupt.pharmacyclient.model.QiaHaoDoctor;
import com.bupt.pharmacyclient.request.BuptRequestErrListener;
import com.bupt.pharmacyclient.request.BuptRequestErrorCode;
import com.bupt.pharmacyclient.request.BuptRequestFactory;
import com.bupt.pharmacyclient.request.BuptRequestListener;
import com.bupt.pharmacyclient.request.BuptRequestParamFactory;
import com.bupt.pharmacyclient.request.httpErrorHelper;
import com.bupt.pharmacyclient.util.LogUtil;
import com.bupt.pharmacyclient.util.NetworkChecker;
import com.bupt.pharmacyclient.util.RegexUtil;
import com.bupt.pharmacyclient.util.StringUtil;
import com.bupt.pharmacyclient.view.OnlineDoctorInfoView;
import com.bupt.pharmacyclient.weidget.SystemTitle;

import de.greenrobot.event.EventBus;

import java.util.concurrent.ConcurrentHashMap;

public class AddQiaHaoOnLineDoctorDetailActivity extends BaseActivity implements View.OnClickListener{

	private SystemTitle system_title;
	/**
	 * Message codes for handler: GET_CHECK_CODE_END ends the code request and
	 * ADD_QIAHAO_ONLINEDOCTOR ends the add request.
	 */
	private static final int GET_CHECK_CODE_END = 11;
	private static final int ADD_QIAHAO_ONLINEDOCTOR = 12;
	/**
	 * True while a code or add request is in flight. It is read and written only inside
	 * getCheckCodeLock, and is cleared by doGetCheckCodeEnd, addQiaHaoOnLineDoctorEnd or the
	 * empty-code path.
	 */
	private boolean inGetCheckCode;
	/**
	 * A new dialog is created on each click; handler cancels whichever one was created last.
	 */
	private ProgressDialog pd;
	private Button sendvcode;
	private Button bt_next;
	private EditText vcode;
	private OnlineDoctorInfoView onlinedoctor;
	private OnlineDoctorInfo mOnlineDoctor;
	/**
	 * Doctor taken from the intent; its phone and id feed both requests.
	 */
	QiaHaoDoctor qiahaodoctor;
	/**
	 * Created in initView, started only by handler after a code is sent, and cancelled in
	 * onDestroy.
	 */
	private CountDownTimer mDownTimer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addqiahaoonlinedoctordetail);
		// The cast succeeds only if the extra is a QiaHaoDoctor or null.
		qiahaodoctor = (QiaHaoDoctor) getIntent().getExtras().getSerializable("qiahaodoctor");
		if(qiahaodoctor == null){
			mToast.makeText("获取恰好坐堂医失败！");
			finish();
		}else {
			// Converted once so OnlineDoctorInfoView can show the doctor through its own model
			// type.
			mOnlineDoctor = qiahaodoctor.toOnLineDoctor();
		}
		initView();
		initTitle();
	}
	private void initView() {
		onlinedoctor = (OnlineDoctorInfoView) findViewById(R.id.onlinedoctor);
		onlinedoctor.setOnlineDoctorInfo(mOnlineDoctor);
		onlinedoctor.hideAttention();
		onlinedoctor.setAchieveMax2Line();

		sendvcode = (Button) findViewById(R.id.sendvcode);
		sendvcode.setOnClickListener(this);

		bt_next = (Button) findViewById(R.id.bt_next);
		vcode = (EditText) findViewById(R.id.vcode);
		
		// Counts down 60 s in 1 s ticks, showing whole seconds left in grey; for example 59,400 ms
		// left shows 59秒 because the division truncates.
		mDownTimer = new CountDownTimer(60*1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				sendvcode.setText(Html
						.fromHtml("<font color=#b2b2b2>"+millisUntilFinished / 1000 + "秒</font>"));
			}

			@Override
			public void onFinish() {
				sendvcode.setEnabled(true);
				sendvcode.setText(R.string.get_check_code);
			}
		};
        bt_next.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops pending ticks from writing to the button after the activity is gone.
		mDownTimer.cancel();
		super.onDestroy();
	}

	private void initTitle() {
		SystemTitle system_title = (SystemTitle) findViewById(R.id.system_title);
		system_title.setTitle(getString(R.string.addqiahaoonlinedoctor));
		system_title.setLeftLl(R.drawable.icon_title_back,backClickListener);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The dialog is shown before the call; the empty-code path in addQiaHaoOnLineDoctor or
		// handler cancels it.
		case R.id.bt_next:
			pd = new ProgressDialog(mContext);
			pd.setMessage("正在加载中...");
			pd.show();
			addQiaHaoOnLineDoctor();
			break;
		case R.id.sendvcode:
			// The phone comes from the doctor, not from user input. It must be non-empty, pass the
			// mobile format check, and have a network available before any dialog or request
			// starts.
			String phone = qiahaodoctor.getPhone();
			if (TextUtils.isEmpty(phone)) {
                mToast.makeText(R.string.tips_input_null_phone);
            }else if (!RegexUtil.checkMobile(phone)) {
				mToast.makeText(R.string.login_invalid_input);
			}else if (!NetworkChecker.isNetworkConnected(this)) {
				mToast.makeText(R.string.no_internet);
			} else{
				pd = new ProgressDialog(mContext);
				pd.setMessage("正在加载中...");
				pd.show();
				
                getCheckCode(phone, 2);
            }
			break;
		default:
			break;
		}
	}
	
	 /**
	  * Claims the busy flag, builds parameters from the current user id and the doctor's phone,
	  * and sends the request. Both callbacks end in doGetCheckCodeEnd, with either the server code
	  * and message or a Volley error code and text.
	  */
	 private void getCheckCode(String phoneNum,int type) {
	        // A second call while a request is running only logs and returns.
	        synchronized (getCheckCodeLock) {
	            if (inGetCheckCode) {
	                LogUtil.d("is requesting guest info ");
	                return;
	            }
	        }
	        synchronized (getCheckCodeLock) {
	            inGetCheckCode = true;
	        }

	        String medicineid = AppSharedPreferencesHelper.getCurrentUid();
	        String phone = qiahaodoctor.getPhone();
	        ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
	                .buildAddQiaHaoOnLineDoctorGetCheckCodeParam(medicineid, phone);

	        executeRequest(BuptRequestFactory.AddQiaHaoOnLineDoctorGetCheckCodeRequest(jsonRequest,
	                new BuptRequestListener() {

	                    @Override
	                    public void onResponse(JSONObject response) {
	                        LogUtil.d("response jsonObject: " + response.toString());

	                        int resCode = response.getIntValue("code");
	                        String msg = response.getString("message");

	                        // Only RESPONSE_CODE_SUC counts as success; any other code takes the
	                        // failure path with the server message.
	                        if (resCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
	                            doGetCheckCodeEnd(true, resCode, msg);
	                            return;
	                        }
	                        doGetCheckCodeEnd(false, resCode, msg);
	                    }
	                }, new BuptRequestErrListener() {
	                    @Override
	                    public void onErrorResponse(VolleyError error) {
	                        doGetCheckCodeEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE, httpErrorHelper
	                                .getMessage(error, mContext));
	                    }
	                }));
	    }

	    /**
	     * Releases the busy flag first so the next click can go ahead, then packs the outcome into
	     * a Message bundle so handler applies it to the views.
	     */
	    protected void doGetCheckCodeEnd(boolean result, int resCode, String errorMsg) {

	        synchronized (getCheckCodeLock) {
	            inGetCheckCode = false;
	        }
	        Message msg = handler.obtainMessage(GET_CHECK_CODE_END);
	        msg.getData().putBoolean(REQUEST_RESULT, result);
	        msg.getData().putInt(REQUEST_ERROR_CODE, resCode);
	        msg.getData().putString(REQUEST_ERROR_MSG, errorMsg);
	        msg.sendToTarget();
	    }
	    
	    
	    
	    /**
	     * Uses the same busy-flag gate as getCheckCode, so adding is refused while a code request
	     * runs, and the reverse. Sends the current user id, the doctor id and the typed code.
	     */
	    private void addQiaHaoOnLineDoctor() {
	        synchronized (getCheckCodeLock) {
	            if (inGetCheckCode) {
	                LogUtil.d("is requesting guest info ");
	                return;
	            }
	        }
	        synchronized (getCheckCodeLock) {
	            inGetCheckCode = true;
	        }

	        String medicineid = AppSharedPreferencesHelper.getCurrentUid();
	        String doctorid = qiahaodoctor.getId();
	        String code = vcode.getText().toString();
	        if (StringUtil.isEmpty(code)) {
	            // no request is sent, so release the busy flag and the dialog here
	            synchronized (getCheckCodeLock) {
	                inGetCheckCode = false;
	            }
	            pd.cancel();
	            mToast.makeText(R.string.tips_input_null_check_code);
	            vcode.requestFocus();
	        }else{
	        	ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
		                .buildAddQiaHaoOnLineDoctorParam(medicineid, doctorid, code);
		        executeRequest(BuptRequestFactory.getAddQiaHaoOnLineDoctorRequest(jsonRequest, new BuptRequestListener() {
		            @Override
		            public void onResponse(JSONObject response) {
		                LogUtil.d("response jsonObject: " + response.toString());

		                int resCode = response.getIntValue("code");
		                String msg = response.getString("message");
		                if (resCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
		                	// Posted before finishing so subscribers to
		                	// PharmacyDoctorInfoChangedEvent can reload doctor info; a fixed
		                	// success text replaces the server message.
		                	EventBus.getDefault().post(new PharmacyDoctorInfoChangedEvent(true));
		                	addQiaHaoOnLineDoctorEnd(true, resCode, "添加成功");
		                    return;
		                }
		                addQiaHaoOnLineDoctorEnd(false, resCode, msg);
		            }
		        }, new BuptRequestErrListener() {
		            @Override
		            public void onErrorResponse(VolleyError error) {
		            	addQiaHaoOnLineDoctorEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE, httpErrorHelper
		                        .getMessage(error, mContext));
		            }
		        }));
	        }
	       
	    }

	    /**
	     * Mirrors doGetCheckCodeEnd for the add request, using the ADD_QIAHAO_ONLINEDOCTOR code.
	     */
	    protected void addQiaHaoOnLineDoctorEnd(boolean result, int resCode, String errorMsg) {
	    	synchronized (getCheckCodeLock) {
	            inGetCheckCode = false;
	        }
	    	Message msg = handler.obtainMessage(ADD_QIAHAO_ONLINEDOCTOR);
	    	msg.getData().putBoolean(REQUEST_RESULT, result);
	    	msg.getData().putInt(REQUEST_ERROR_CODE, resCode);
	    	msg.getData().putString(REQUEST_ERROR_MSG, errorMsg);
	    	msg.sendToTarget();
		}
	    
	    
	    /**
	     * Lock object for inGetCheckCode. It is declared after the methods that use it but is
	     * initialised at construction, before any click can run.
	     */
	    private Object getCheckCodeLock = new Object();
	    
	    /**
	     * Bound to the looper of the thread that built the activity, so dialog cancels and view
	     * updates happen here rather than in the request callbacks.
	     */
	    private Handler handler = new Handler() {
	        @Override
	        public void handleMessage(Message msg) {
	            switch (msg.what) {
	                case GET_CHECK_CODE_END:
	                    pd.cancel();
	                    if (msg.getData().getBoolean(REQUEST_RESULT)) {
	                        LogUtil.d("verify code send suc");
	                        // The button stays disabled until the timer's onFinish, blocking
	                        // repeat sends for 60 seconds.
	                        mDownTimer.start();
	                        sendvcode.setEnabled(false);
	                        mToast.makeText(msg.getData().getString(REQUEST_ERROR_MSG));
	                    } else {
	                        int errorCode = msg.getData().getInt(REQUEST_ERROR_CODE);
	                        // A missing account gets its own message and skips checkCommonError;
	                        // other failures show a generic failure message, then the shared
	                        // handling.
	                        if (errorCode == BuptRequestErrorCode.ACCOUNT_NOT_EXIT_CODE) {
	                            mToast.makeText(R.string.account_not_exit_tips);
	                            break;
	                        }
	                        mToast.makeText(R.string.check_code_failed);
	                        checkCommonError(errorCode, msg);
	                    }
	                    break;
	                case ADD_QIAHAO_ONLINEDOCTOR:
	                	pd.cancel();
	                	if (msg.getData().getBoolean(REQUEST_RESULT)) {
                            mToast.makeText(msg.getData().getString(REQUEST_ERROR_MSG));
                            // The screen closes only on success; on failure the user stays and can
                            // retry.
                            finish();
	                } else {
	                	int errorCode = msg.getData().getInt(REQUEST_ERROR_CODE);
                        checkCommonError(errorCode, msg);
	                }
	                	break;
	            }
	            super.handleMessage(msg);
	        }
	    };
}
