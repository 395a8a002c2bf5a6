/*
 * Runs the password-reset screen, where the user enters a phone number, asks for an SMS code, then
 * enters the code and a new password. getCheckCode sends the code request and, on success, stores
 * the response's "medicineid" value through AppSharedPreferencesHelper. forgetPwd later sends that
 * value along with the phone, code and password. Each request has its own in-flight flag and lock,
 * and each ends by posting a message to handler. handler either starts a 60-second countdown on
 * the get-code button or finishes the screen. A broadcast receiver and an observer on the SMS
 * content provider both write any code found in incoming messages into the code field; they are
 * registered in onCreate and removed in onDestroy.
 */
package com.bupt.pharmacyclient.activity;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import java.util.regex.Pattern;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created with the activity, registered in register and unregistered in unregister.
     */
    private SmsReciver mReceiver = new SmsReciver();
    private SmsObserver smsObserver;
    private static final String TAG = ForgetPwdActivity.class.getSimpleName();
    private EditText input_phoneNum, input_check_code, input_pwd;
    private Button get_check_code;
    /**
     * Built in initView; onDestroy cancels it, so it relies on initView having run.
     */
    private CountDownTimer mDownTimer;
    /**
     * True while the countdown runs; InputPhoneNumWatcher reads it so that typing in the phone
     * field does not re-enable the button before the countdown ends.
     */
    private boolean isCounting;
    private View loadingView;


    /**
     * Result message for the get-code request, handled by handler.
     */
    private static final int GET_CHECK_CODE_END = 10001;
    /**
     * Result message for the password-reset request, handled by handler.
     */
    private static final int CHECK_VERIFY_CODE_END = 10002;

    /**
     * This Handler is given only to SmsObserver, as the thread that onChange runs on; its own
     * handleMessage logs the what value and does nothing else.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.i(TAG, "getMessage " + msg.what);
            switch (msg.what) {
                default:
                    return;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pwd);
        initTitle();
        register();
        initView();
    }

    /**
     * 注册短信消息到达广播监听&注册短信监听者
     */
    private void register() {

        IntentFilter mFilter = new IntentFilter();
        // A high priority places this receiver early in the order in which an ordered SMS_RECEIVED
        // broadcast is delivered.
        mFilter.setPriority(9999);
        mFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(mReceiver, mFilter);

        // 创建短信监听者
        smsObserver = new SmsObserver(this, mHandler);
        // 注册监听者并启动监听
        getContentResolver().registerContentObserver(SMS_INBOX, true, smsObserver);
    }


    @Override
    protected void onDestroy() {
        // The timer is stopped and both listeners are removed before the base class tears the
        // activity down.
        mDownTimer.cancel();
        unregister();
        super.onDestroy();
    }

    /**
     * 取消注册
     */
    private void unregister() {
        unregisterReceiver(mReceiver);
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
        }
    }

    private void initTitle() {
        SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
        systemTitle.setTitle(getString(R.string.forget_pwd));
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
        // Stays disabled until the phone field holds text; InputPhoneNumWatcher turns it on.
        get_check_code.setEnabled(false);
        get_check_code.setOnClickListener(this);
        nextBtn.setOnClickListener(this);

        // 60000 ms in total with a tick every 1000 ms. Integer division shows whole seconds, so
        // 45300 ms remaining is shown as "45秒" in grey.
        mDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                get_check_code.setText(Html.fromHtml("<font color=#b2b2b2>" + millisUntilFinished / 1000 + "秒" + "</font>"));
            }

            @Override
            public void onFinish() {
                // Clearing the flag here lets the phone watcher enable the button again.
                isCounting = false;
                get_check_code.setEnabled(true);
                get_check_code.setText(R.string.get_check_code);
            }
        };

        // Fills the phone field from the SIM. setText fires InputPhoneNumWatcher, so a non-empty
        // number enables the get-code button at once.
        input_phoneNum.setText(DeviceUtil.getSimNumber(this));
    }

    @Override
    public void onClick(View v) {

        final int vid = v.getId();

        // The checks run in order, and the first one that fails shows its toast and, for an input
        // problem, focuses that field. forgetPwd runs only when every check passes and a network
        // is connected.
        if (vid == R.id.bt_next) {

            String phone = input_phoneNum.getText().toString().trim();
            String verifyCode = input_check_code.getText().toString().trim();
            String pwd = input_pwd.getText().toString().trim();

            if (TextUtils.isEmpty(phone)) {
                mToast.makeText(R.string.tips_input_null_phone);
                input_phoneNum.requestFocus();
            }
            else if (!RegexUtil.checkMobile(phone)) {
                mToast.makeText(R.string.login_invalid_input);
                input_phoneNum.requestFocus();
            }
            else if (StringUtil.isEmpty(verifyCode)) {
                mToast.makeText(R.string.tips_input_null_check_code);
                input_check_code.requestFocus();
            }
            else if (StringUtil.isEmpty(pwd)) {
                mToast.makeText(R.string.tips_input_null_pwd);
                input_pwd.requestFocus();
            }
            else if (!RegexUtil.checkPwdRule(pwd)) {
                mToast.makeText(R.string.tips_invalid_pwd);
                input_pwd.requestFocus();
            }
            else if (!NetworkChecker.isNetworkConnected(this)) {
                mToast.makeText(R.string.no_internet);
            }
            else {
                forgetPwd(phone, verifyCode, pwd);
            }

        }
        else if (vid == R.id.get_check_code) {

            String phone = input_phoneNum.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                mToast.makeText(R.string.tips_input_null_phone);
                input_phoneNum.requestFocus();
            }
            else if (!RegexUtil.checkMobile(phone)) {
                mToast.makeText(R.string.login_invalid_input);
                input_phoneNum.requestFocus();
            }
            else if (!NetworkChecker.isNetworkConnected(this)) {
                mToast.makeText(R.string.no_internet);
            }
            else {
                // The type constant is passed to the server request for the forget-password case.
                getCheckCode(phone, PharmacyConstantDef.TYPE_GET_VERIFY_CODE_FORGETPWD);
            }
        }
    }

    /**
     * In-flight flag for the reset request; always read and written inside checkLock.
     */
    boolean inCheckCode = false;
    Object checkLock = new Object();

    private void forgetPwd(String phone, String verifyCode, String pwd) {
        synchronized (checkLock) {
            if (inCheckCode) {
                LogUtil.d("is checkVerifyCode ");
                return;
            }
        }

        synchronized (checkLock) {
            inCheckCode = true;
        }

        loadingView.setVisibility(View.VISIBLE);

        // The uid comes from shared preferences, where getCheckCode saved it after the last
        // successful code request.
        ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory.buildForgetPwdParam(
                phone, AppSharedPreferencesHelper.getCheckCodeUid(), verifyCode, pwd);

        executeRequest(BuptRequestFactory.getForgetPwdRequest(jsonRequest, new BuptRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.d("response jsonObject: " + response.toString());
                int resCode = response.getIntValue("code");
                if (resCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
                    // 获取成功
                    doCheckCodeEnd(true, resCode, "");

                } else {
                    String msg = response.getString("message");
                    // 失败
                    doCheckCodeEnd(false, resCode, msg);
                }
            }
        }, new BuptRequestErrListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // 失败
                doCheckCodeEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE, httpErrorHelper.getMessage(error, mContext));
            }
        }));
    }

    /**
     * Clears the reset flag so another attempt can start, then hands the outcome to handler as
     * CHECK_VERIFY_CODE_END.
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
     * In-flight flag for the get-code request, held in getCheckCodeLock; this request shows no
     * loading view.
     */
    boolean inGetCheckCode = false;
    Object getCheckCodeLock = new Object();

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


        ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory.buildGetCheckCodeParam(
                phoneNum, type);

        executeRequest(BuptRequestFactory.getCheckCodeRequest(jsonRequest, new BuptRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.d("response jsonObject: " + response.toString());
                int resCode = response.getIntValue("code");
                if (resCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
                    // 获取成功
                    String resUid = response.getString("medicineid");
                    AppSharedPreferencesHelper.setCheckCodeUid(resUid);
                    doGetCheckCodeEnd(true, resCode, "");

                } else {
                    String msg = response.getString("message");
                    // 失败
                    doGetCheckCodeEnd(false, resCode, msg);
                }
            }
        }, new BuptRequestErrListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // 失败
                doGetCheckCodeEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE, httpErrorHelper.getMessage(error, mContext));
            }
        }));
    }

    /**
     * Same pattern as doCheckCodeEnd: clear this request's flag first, then post
     * GET_CHECK_CODE_END.
     */
    private void doGetCheckCodeEnd(boolean result, int errorCode, String errorMsg) {

        synchronized (getCheckCodeLock) {
            inGetCheckCode = false;
        }
        Message msg = handler.obtainMessage(GET_CHECK_CODE_END);
        msg.getData().putBoolean(REQUEST_RESULT, result);
        msg.getData().putInt(REQUEST_ERROR_CODE, errorCode);
        msg.getData().putString(REQUEST_ERROR_MSG, errorMsg);
        msg.sendToTarget();
    }

    /**
     * A separate Handler from mHandler; it receives the results of both requests.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_CHECK_CODE_END: {

                    boolean result = msg.getData().getBoolean(REQUEST_RESULT);
                    if (result) {
                        LogUtil.d("verify code send suc");
                        // The button stays disabled until the timer's onFinish enables it again.
                        mDownTimer.start();
                        isCounting = true;
                        get_check_code.setEnabled(false);
                    } else {
                        int errorCode = msg.getData().getInt(REQUEST_ERROR_CODE);
                        // 账号不存在
                        if (errorCode == BuptRequestErrorCode.ACCOUNT_NOT_EXIT_CODE) {
                            mToast.makeText(R.string.account_not_exit_tips);
                        } else {
                            mToast.makeText(R.string.check_code_failed);
                            checkCommonError(errorCode, msg);
                        }
                    }
                    break;
                }
                case CHECK_VERIFY_CODE_END: {
                    // The loading view is hidden for both outcomes.
                    loadingView.setVisibility(View.GONE);
                    boolean result = msg.getData().getBoolean(REQUEST_RESULT);
                    if (result) {
                        mToast.makeText(R.string.update_pwd_suc);
                        finish();
                    } else {

                        int errorCode = msg.getData().getInt(REQUEST_ERROR_CODE);
                        checkCommonError(errorCode, msg);
                     }
                    break;
                }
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
            // An empty field always disables the button; a non-empty one enables it only when no
            // countdown is running.
            if (StringUtil.isEmpty(s.toString())) {
                get_check_code.setEnabled(false);
            }
            else if (!isCounting) {
                get_check_code.setEnabled(true);
            }
        }
    }

    /**
     * 从短信中截取所需要的验证码
     */
    public String getVcode(String str) {
        // 如果过滤短信中的非数字，则使用正则表达式；
        String regEx = "[^0-9]";
        // The pattern removes every non-digit character, so all digits in the body are joined:
        // "code 4821, valid 5 min" gives "48215".
        Pattern p = Pattern.compile(regEx);
        return p.matcher(str).replaceAll("").trim();
    }

    /**
     * Root of the SMS content provider; used both for the observer registration and for the query
     * in getSmsFromPhone.
     */
    private Uri SMS_INBOX = Uri.parse("content://sms/");

    /**
     * 短信数据变化时读取最近十分钟内的验证码短信
     */
    public void getSmsFromPhone() {

        Log.i(TAG, "getSmsFromPhone  ");

        ContentResolver cr = getContentResolver();
        String[] projection = new String[]{"body"};
        // Keeps only messages from the one fixed sender address that arrived in the last 10 × 60 ×
        // 1000 = 600000 ms.
        String where = " address = '10690000000000001' AND date >  " + (System.currentTimeMillis() - 10 * 60 * 1000);
        // Sorting by date descending makes the first row the newest matching message.
        Cursor cur = cr.query(SMS_INBOX, projection, where, null, "date desc");
        if (cur == null) {
            Log.i(TAG, "CurSor  NULL");
            return;
        }
        if (cur.moveToNext()) {
            String body = cur.getString(cur.getColumnIndex("body"));
            String vcode = getVcode(body);
            if (vcode != null) {
                // 自动填充验证码
                Log.i(TAG, "matcher.find  vcode: " + vcode);
                input_check_code.setText(vcode);
            }
        }
        // The cursor is closed whether or not a row was found.
        cur.close();
    }

    /***
     * 监听短信数据变化
     * **/

    class SmsObserver extends ContentObserver {

        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link #onChange} on, or null if none.
         */
        public SmsObserver(Context context, Handler handler) {
            // The handler passed here decides which thread onChange runs on.
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Log.i(TAG, "SmsObserver  onChange");
            // Each change under the SMS URI queries the provider again and overwrites the code
            // field with the newest match.
            getSmsFromPhone();
        }

    }

    /***
     * 接受短信广播
     *
     * */

    public class SmsReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The "pdus" extra holds raw PDU byte arrays, one for each message part.
                Object[] smsObj = (Object[]) bundle.get("pdus");

                for (Object object : smsObj) {
                    SmsMessage msg = SmsMessage.createFromPdu((byte[]) object);
                    Date date = new Date(msg.getTimestampMillis());// 时间
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    format.format(date);
                    Log.i(TAG, "number:" + msg.getOriginatingAddress() + "   body:" + msg.getDisplayMessageBody() + "  time:"
                            + msg.getTimestampMillis());

                    // 从短信中读取验证码
                    if (msg.getOriginatingAddress().equals("10690000000000001")) {

                        String body = msg.getDisplayMessageBody();
                        String vcode = getVcode(body);
                        // The field is checked for null before it is written.
                        if (input_check_code != null) {
                            input_check_code.setText(vcode);
                            Log.i(TAG, "input_check_code  :  " + vcode);
                        }
                    }
                }
            }
        }

    }
}
