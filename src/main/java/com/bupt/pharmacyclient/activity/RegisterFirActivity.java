/*
 * Runs the first registration step: it takes a phone number, an SMS verification code and a
 * password, asks the server to send a code, then asks it to check the code before opening
 * RegisterSecActivity. Button clicks validate input and call getCheckCode or checkVerifyCode.
 * Their network callbacks report through doGetCheckCodeEnd or doCheckCodeEnd to handler, which
 * updates the views on the main thread. The uid returned with a sent code is saved in preferences
 * and read back when the code is checked. An SMS broadcast receiver and an inbox content observer,
 * registered in onCreate and removed in onDestroy, copy the digits of messages from one fixed
 * sender into the code field.
 */
package com.bupt.pharmacyclient.activity;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.BaseActivity;
import com.bupt.pharmacyclient.PharmacyConstantDef;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.request.BuptRequestErrListener;
import com.bupt.pharmacyclient.request.BuptRequestErrorCode;
import com.bupt.pharmacyclient.request.BuptRequestFactory;
import com.bupt.pharmacyclient.request.BuptRequestListener;
import com.bupt.pharmacyclient.request.BuptRequestParamFactory;
import com.bupt.pharmacyclient.request.httpErrorHelper;
import com.bupt.pharmacyclient.util.DeviceUtil;
import com.bupt.pharmacyclient.util.LogUtil;
import com.bupt.pharmacyclient.util.NetworkChecker;
import com.bupt.pharmacyclient.util.RegexUtil;
import com.bupt.pharmacyclient.util.StringUtil;
import com.bupt.pharmacyclient.weidget.SystemTitle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterFirActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = RegisterFirActivity.class.getSimpleName();
	private EditText input_phoneNum, input_check_code, input_pwd;
	private SharedPreferences ap;
	private Button get_check_code;
	private View loadingView;
	private CountDownTimer mDownTimer;
	private boolean isCounting;
	/**
	 * Message what values that handler dispatches on, one per request type.
	 */
	private static final int GET_CHECK_CODE_END = 10001;
	private static final int CHECK_VERIFY_CODE_END = 10002;

	private SmsObserver smsObserver;
	private SmsReciver mReceiver = new SmsReciver();
	/**
	 * Passed to SmsObserver, so onChange runs on this handler's looper, the main thread where the
	 * activity field is built; its own handleMessage only logs.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			Log.i(TAG, "getMessage " + msg.what);
			switch (msg.what) {
			case 0:
				break;
			case 1:
			}
		};
	};
	String path = Environment.getExternalStorageDirectory().toString() + "/qiahao/";
	String inviteFileName = "invitecode.dat";
	/**
	 * True from the start of checkVerifyCode until doCheckCodeEnd; read and written only while
	 * holding checkLock.
	 */
	boolean inCheckCode = false;
	Object checkLock = new Object();
	/**
	 * Same role as inCheckCode for getCheckCode, guarded by getCheckCodeLock and cleared in
	 * doGetCheckCodeEnd.
	 */
	boolean inGetCheckCode = false;
	Object getCheckCodeLock = new Object();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_first);
		// initView must run in onCreate because it creates mDownTimer, which onDestroy cancels.
		initTitle();
		register();
		initView();
	}

	private void unregister() {
		unregisterReceiver(mReceiver);
		getContentResolver().unregisterContentObserver(smsObserver);
	}

	// Listens for incoming SMS so the verification code can be filled in automatically
	private void register() {
		IntentFilter mFilter = new IntentFilter();
		// A high priority asks for this receiver to run early among receivers of the ordered SMS
		// broadcast.
		mFilter.setPriority(9999);
		mFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		registerReceiver(mReceiver, mFilter);
		smsObserver = new SmsObserver(RegisterFirActivity.this, mHandler);
		getContentResolver().registerContentObserver(SMS_INBOX, true, smsObserver);
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so onTick and onFinish no longer update get_check_code after the
		// activity is gone.
		mDownTimer.cancel();
		unregister();
		super.onDestroy();
	}

	private void initTitle() {
		SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
		systemTitle.setTitle(getString(R.string.common_register));
		systemTitle.setLeftLl(R.drawable.icon_title_back, backClickListener);
	}

	private void initView() {
		Button nextBtn = (Button) findViewById(R.id.bt_next);
		input_phoneNum = (EditText) findViewById(R.id.input_phoneNum);
		input_phoneNum.addTextChangedListener(new InputPhoneNumWatcher());
		input_check_code = (EditText) findViewById(R.id.input_check_code);
		input_pwd = (EditText) findViewById(R.id.input_pwd);
		loadingView = findViewById(R.id.loading_bar);
		get_check_code = (Button) findViewById(R.id.get_check_code);
		// Stays disabled until the phone field has text; InputPhoneNumWatcher turns it on.
		get_check_code.setEnabled(false);
		get_check_code.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
		// Counts 60 seconds in 1-second ticks; onTick shows whole seconds left, so 59,500 ms left
		// shows 59. It is started only by handler after a code is sent.
		mDownTimer = new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				get_check_code.setText(Html.fromHtml("<font color=#b2b2b2>" + millisUntilFinished / 1000 + "秒</font>"));
			}

			@Override
			public void onFinish() {
				// Clearing isCounting lets InputPhoneNumWatcher enable the button again on later
				// edits.
				isCounting = false;
				get_check_code.setEnabled(true);
				get_check_code.setText(R.string.get_check_code);
			}
		};
		// Setting the text fires InputPhoneNumWatcher, so a non-empty SIM number enables the code
		// button at once; this needs the watcher and button set up above.
		input_phoneNum.setText(DeviceUtil.getSimNumber(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Checks stop at the first failure and focus the field at fault: phone present, phone
		// format, code present, password present, password rule, then network.
		case R.id.bt_next:

			String phone = input_phoneNum.getText().toString().trim();
			String verifyCode = input_check_code.getText().toString().trim();
			String pwd = input_pwd.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				mToast.makeText(R.string.tips_input_null_phone);
				input_phoneNum.requestFocus();
			} else if (!RegexUtil.checkMobile(phone)) {
				mToast.makeText(R.string.login_invalid_input);
				input_phoneNum.requestFocus();
			} else if (StringUtil.isEmpty(verifyCode)) {
				mToast.makeText(R.string.tips_input_null_check_code);
				input_check_code.requestFocus();
			} else if (StringUtil.isEmpty(pwd)) {
				mToast.makeText(R.string.tips_input_null_pwd);
				input_pwd.requestFocus();
			} else if (!RegexUtil.checkPwdRule(pwd)) {
				mToast.makeText(R.string.tips_invalid_pwd);
				input_pwd.requestFocus();
			} else if (!NetworkChecker.isNetworkConnected(this)) {
				mToast.makeText(R.string.no_internet);
			} else {
				// No invite code is sent; the uid is the one saved from the last successful
				// getCheckCode response.
				checkVerifyCode(phone, null, verifyCode, AppSharedPreferencesHelper.getCheckCodeUid());
			}
			break;
		case R.id.get_check_code:
			phone = input_phoneNum.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				mToast.makeText(R.string.tips_input_null_phone);
				input_phoneNum.requestFocus();
			} else if (!RegexUtil.checkMobile(phone)) {
				mToast.makeText(R.string.login_invalid_input);
				input_phoneNum.requestFocus();
			} else if (!NetworkChecker.isNetworkConnected(this)) {
				mToast.makeText(R.string.no_internet);
			} else {
				getCheckCode(phone, PharmacyConstantDef.TYPE_GET_VERIFY_CODE_REGISTER);
			}
			break;

		}
	}

	private void checkVerifyCode(String phoneNum, String invitecode, String verifyCode, String checkCodeUid) {
		// Returns without a request while a check is in flight; only doCheckCodeEnd clears the
		// flag.
		synchronized (checkLock) {
			if (inCheckCode) {
				LogUtil.d("is checkVerifyCode ");
				return;
			}
		}
		synchronized (checkLock) {
			inCheckCode = true;
		}
		// Hidden again by handler under CHECK_VERIFY_CODE_END, on success and on failure alike.
		loadingView.setVisibility(View.VISIBLE);

		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory.buildCheckVCodeParam(phoneNum, invitecode, verifyCode, checkCodeUid);

		executeRequest(BuptRequestFactory.getCheckVCodeRequest(jsonRequest, new BuptRequestListener() {
			@Override
			public void onResponse(JSONObject response) {
				LogUtil.d("response jsonObject 注册验证验证码: " + response.toString());

				// Any code other than RESPONSE_CODE_SUC counts as failure, and the response
				// message is passed on as error text.
				int resCode = response.getIntValue("code");
				if (resCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
					doCheckCodeEnd(true, resCode, "");
				} else {
					String msg = response.getString("message");
					doCheckCodeEnd(false, resCode, msg);
				}
			}
		}, new BuptRequestErrListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Network and HTTP failures share VOLLEY_ERROR_CODE, with the text taken from
				// httpErrorHelper.
				doCheckCodeEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE, httpErrorHelper.getMessage(error, mContext));
			}
		}));
	}

	/**
	 * Clears the in-flight flag first so a later click can start a new check, then posts the
	 * result, code and text in the message Bundle for handler.
	 */
	private void doCheckCodeEnd(boolean result, int errorCode, String errorMsg) {
		synchronized (checkLock) {
			inCheckCode = false;
		}
		Message msg = handler.obtainMessage(CHECK_VERIFY_CODE_END);
		msg.getData().putBoolean(REQUEST_RESULT, result);
		msg.getData().putInt(REQUEST_ERROR_CODE, errorCode);
		msg.getData().putString(REQUEST_ERROR_MSG, errorMsg);
		msg.sendToTarget();
	}

	/**
	 * Follows the same guard as checkVerifyCode using inGetCheckCode, but shows no loading bar.
	 */
	private void getCheckCode(String phoneNum, int type) {
		synchronized (getCheckCodeLock) {
			if (inGetCheckCode) {
				LogUtil.d("is requesting guest info ");
				return;
			}
		}
		synchronized (getCheckCodeLock) {
			inGetCheckCode = true;
		}

		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory.buildGetCheckCodeParam(phoneNum, type);

		executeRequest(BuptRequestFactory.getCheckCodeRequest(jsonRequest, new BuptRequestListener() {
			@Override
			public void onResponse(JSONObject response) {
				LogUtil.d("response jsonObject: 注册获取验证码: " + response.toString());

				int resCode = response.getIntValue("code");
				if (resCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {

					// The medicineid field of a success response is saved as the uid that the next
					// button later sends with the code.
					String resUid = response.getString("medicineid");
					AppSharedPreferencesHelper.setCheckCodeUid(resUid);

					doGetCheckCodeEnd(true, resCode, "");
				} else {
					String msg = response.getString("message");
					doGetCheckCodeEnd(false, resCode, msg);
				}
			}
		}, new BuptRequestErrListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				doGetCheckCodeEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE, httpErrorHelper.getMessage(error, mContext));
			}
		}));
	}

	private void doGetCheckCodeEnd(boolean result, int errorCode, String errorMsg) {
		synchronized (getCheckCodeLock) {
			inGetCheckCode = false;
		}
		// Same hand-off as doCheckCodeEnd, tagged GET_CHECK_CODE_END.
		Message msg = handler.obtainMessage(GET_CHECK_CODE_END);
		msg.getData().putBoolean(REQUEST_RESULT, result);
		msg.getData().putInt(REQUEST_ERROR_CODE, errorCode);
		msg.getData().putString(REQUEST_ERROR_MSG, errorMsg);
		msg.sendToTarget();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case GET_CHECK_CODE_END:
				// On success the countdown starts and the button stays disabled until onFinish;
				// isCounting keeps the phone watcher from enabling it mid-count.
				if (msg.getData().getBoolean(REQUEST_RESULT)) {
					LogUtil.d("verify code send suc");
					mDownTimer.start();
					isCounting = true;
					get_check_code.setEnabled(false);
				} else {
					int errorCode = msg.getData().getInt(REQUEST_ERROR_CODE);
					// ACCOUNT_EXIT_CODE gets its own toast and skips checkCommonError; every other
					// failure shows a generic toast before checkCommonError.
					if (errorCode == BuptRequestErrorCode.ACCOUNT_EXIT_CODE) {
						mToast.makeText(R.string.account_exit_tips);
					} else {
						mToast.makeText(R.string.check_code_failed);
						checkCommonError(errorCode, msg);
					}

				}
				break;
			case CHECK_VERIFY_CODE_END:
				loadingView.setVisibility(View.GONE);
				if (msg.getData().getBoolean(REQUEST_RESULT)) {
					// Phone and password are read again from the fields when the response arrives,
					// not taken from the values checked at click time.
					Bundle bd = new Bundle();
					bd.putInt(RegisterSecActivity.INTENT_PARAM_FROM_TYPE, RegisterSecActivity.FROM_TYPE_REGISTER);
					bd.putString("phone", input_phoneNum.getText().toString().trim());
					bd.putString("pwd", input_pwd.getText().toString().trim());
					startActivityBase(RegisterSecActivity.class, bd);
				} else {
					int errorCode = msg.getData().getInt(REQUEST_ERROR_CODE);
					checkCommonError(errorCode, msg);
				}
				break;
			default:
				break;
			}
		}
	};

	class InputPhoneNumWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Empty text disables the button; non-empty text enables it only when no countdown
			// runs, so edits during a count leave it disabled.
			if (StringUtil.isEmpty(s.toString())) {
				get_check_code.setEnabled(false);
			} else if (!isCounting) {
				get_check_code.setEnabled(true);
			}
		}
	}

	private Uri SMS_INBOX = Uri.parse("content://sms/");

	// Keeps only the digits of the message as the verification code
	public String getVcode(String body) {
		// Every non-digit is removed, so "Code 4821, valid 10 min" gives "482110"; the result is
		// never null but may be empty.
		String regEx = "[^0-9]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(body);
		return m.replaceAll("").trim();
	}

	public void getSmsFromPhone() {
		Log.i(TAG, "getSmsFromPhone  ");
		ContentResolver cr = getContentResolver();
		String[] projection = new String[] { "body" };

		// Matches only the fixed sender and messages newer than ten minutes, 10 × 60 × 1000 =
		// 600,000 ms before now, newest first.
		String where = " address = '10690000000000000' AND date >  "
				+ (System.currentTimeMillis() - 10 * 60 * 1000);
		Cursor cur = cr.query(SMS_INBOX, projection, where, null, "date desc");
		if (null == cur) {
			Log.i(TAG, "CurSor  NULL");
			return;
		}
		// Only the newest matching row is read; older matches are ignored.
		if (cur.moveToNext()) {
			String body = cur.getString(cur.getColumnIndex("body"));
			String vcode = getVcode(body);
			if (vcode != null) {
				Log.i(TAG, "matcher.find  vcode");
				input_check_code.setText(vcode);
			}
		}
		cur.close();
	}

	class SmsObserver extends ContentObserver {
		public SmsObserver(Context context, Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			Log.i(TAG, "SmsObserver  onChange");
			// Each change to the inbox queries again, so the code field is overwritten with the
			// newest matching message every time.
			getSmsFromPhone();
		}
	}

	public class SmsReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// The "pdus" extra holds one raw PDU per message part; each part from the fixed
				// sender writes its digits into the code field, so with several parts the last one
				// wins.
				Object[] smsObj = (Object[]) bundle.get("pdus");

				for (Object object : smsObj) {
					SmsMessage msg = SmsMessage.createFromPdu((byte[]) object);
					Date date = new Date(msg.getTimestampMillis());
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					format.format(date);
					Log.i(TAG, "number:" + msg.getOriginatingAddress() + "  time:" + msg.getTimestampMillis());
					if (msg.getOriginatingAddress().equals("10690000000000000")) {
						String body = msg.getDisplayMessageBody();
						String vcode = getVcode(body);
						if (input_check_code != null) {
							input_check_code.setText(vcode);
							Log.i(TAG, "input_check_code  set");
						}
					}
				}
			}
		}
	}
}
