/*
 * Lets the user send a text of feedback to the server and closes the screen once the server
 * accepts it. A tap on the report button runs checkFeedBack, and only text that passes goes on to
 * feedBack. feedBack sets inRequesting under requestLock, shows the loading bar and starts the
 * request. Both the response callback and the error callback go through doRequestEnd, which clears
 * the flag and posts FEED_BACK_END to handler. handler hides the bar and then either finishes the
 * activity or shows a failure toast and passes the error code to checkCommonError.
 */
package com.bupt.pharmacyclient.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.bupt.pharmacyclient.BaseActivity;
import com.bupt.pharmacyclient.PharmacyConstantDef;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.request.BuptRequestErrListener;
import com.bupt.pharmacyclient.request.BuptRequestErrorCode;
import com.bupt.pharmacyclient.request.BuptRequestFactory;
import com.bupt.pharmacyclient.request.BuptRequestListener;
import com.bupt.pharmacyclient.request.BuptRequestParamFactory;
import com.bupt.pharmacyclient.request.httpErrorHelper;
import com.bupt.pharmacyclient.util.LogUtil;
import com.bupt.pharmacyclient.weidget.SystemTitle;

import java.util.concurrent.ConcurrentHashMap;

public class FeedbackActivity extends BaseActivity {

    private EditText mfeedBackEdit;
    private Button mButton;
    private View loading_bar;

    /**
     * The what value that feedBackEnd puts on its message and that handler switches on.
     */
    private static final int FEED_BACK_END = 10001;

    /**
     * True from the start of feedBack until doRequestEnd; always read and written inside
     * requestLock.
     */
    boolean inRequesting = false;
    Object requestLock = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_feedback);
        initTitle();
        initView();
    }

    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so handleMessage can touch views whatever thread the request callbacks run
     * on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FEED_BACK_END: {
                    loading_bar.setVisibility(View.GONE);
                    // Reads the same Bundle keys that feedBackEnd writes.
                    boolean result = msg.getData().getBoolean(REQUEST_RESULT);
                    if (result) {
                        mToast.makeText(R.string.feedback_suc);
                        // The keyboard opened in initView is closed before the screen goes away.
                        hideSoftKeyBoard();
                        FeedbackActivity.this.finish();
                    } else {
                        mToast.makeText(R.string.feedback_failed);

                        int errorCode = msg.getData().getInt(REQUEST_ERROR_CODE);
                        // On failure the server code, or VOLLEY_ERROR_CODE for a network failure,
                        // goes to the inherited checkCommonError together with the whole message.
                        checkCommonError(errorCode, msg);
                    }
                    break;
                }
            }
        }
    };

    private void initTitle() {
        SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
        systemTitle.setTitle(getString(R.string.setting_report));
        systemTitle.setLeftLl(R.drawable.icon_title_back, backClickListener);
    }


    private void initView() {
        mfeedBackEdit = (EditText) findViewById(R.id.et_feedback);
        // The edit box takes focus and the keyboard opens as soon as the screen is built.
        mfeedBackEdit.requestFocus();
        showSoftKeyBoard(mfeedBackEdit);
        loading_bar = findViewById(R.id.loading_bar);
        mButton = (Button) findViewById(R.id.bt_report);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String feedString = mfeedBackEdit.getText().toString();
                // The request is built only when checkFeedBack returns true; it shows its own
                // toast in the empty and too-short cases.
                if (checkFeedBack(feedString)) {
                    feedBack(feedString);
                }
            }
        });
    }

    private void feedBack(String content) {
        // A tap that arrives while a request is in flight returns here, so no second request is
        // sent.
        synchronized (requestLock) {
            if (inRequesting) {
                LogUtil.d("is feedBack");
                return;
            }
        }

        synchronized (requestLock) {
            inRequesting = true;
        }

        // The bar stays visible until handler handles FEED_BACK_END, whichever way the request
        // ended.
        loading_bar.setVisibility(View.VISIBLE);

        ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory.buildFeedBackParam(
                content);

        executeRequest(BuptRequestFactory.getFeedBackRequest(jsonRequest, new BuptRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.d("response jsonObject: " + response.toString());
                int resCode = response.getIntValue("code");
                // Only RESPONSE_CODE_SUC counts as success; any other code is reported as a
                // failure together with the server's "message" text.
                if (resCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
                    // 反馈成功
                    doRequestEnd(true, resCode, "");

                } else {
                    String msg = response.getString("message");
                    // 反馈失败
                    doRequestEnd(false, resCode, msg);
                }
            }
        }, new BuptRequestErrListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // 网络请求失败
                doRequestEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE, httpErrorHelper.getMessage(error, mContext));
            }
        }));
    }


    /**
     * This is the single exit for both callbacks. The flag is cleared before the message is
     * posted, so the user can send again as soon as the result is shown.
     */
    private void doRequestEnd(boolean result, int errorCode, String errorMsg) {

        synchronized (requestLock) {
            inRequesting = false;
        }
        feedBackEnd(result, errorCode, errorMsg);
    }

    private void feedBackEnd(boolean result, int errorCode, String errorMsg) {
        // obtainMessage ties the message to handler, so sendToTarget queues it on the main looper;
        // getData creates the Bundle when it is first used.
        Message msg = handler.obtainMessage(FEED_BACK_END);
        msg.getData().putBoolean(REQUEST_RESULT, result);
        msg.getData().putInt(REQUEST_ERROR_CODE, errorCode);
        msg.getData().putString(REQUEST_ERROR_MSG, errorMsg);
        msg.sendToTarget();
    }

    /**
     * Empty text shows an "input content" toast and returns false, and a length under 10 shows the
     * length toast and returns false. A length over 200 returns false without a toast. Any other
     * text returns true: for example 5 characters gives false with the toast, 150 gives true, and
     * 250 gives false.
     */
    private boolean checkFeedBack(String feedback) {
        if (!TextUtils.isEmpty(feedback)) {
            if (feedback.length() < 10 || feedback.length() > 200) {
                if (feedback.length() < 10) {
                    mToast.makeText(getString(R.string.setting_feedback_conntentlengthlimit));
                }
                return false;
            }
        } else {
            mToast.makeText(getString(R.string.setting_feedback_inputfeedbackcontent));
            return false;
        }
        return true;
    }
}
