package com.bupt.pharmacyclient.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.bupt.pharmacyclient.BaseActivity;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.weidget.SystemTitle;

public class ContactUsActivity extends BaseActivity {
    private static final String TAG = ContactUsActivity.class.getSimpleName();

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout supplies both the system_title bar and the guide_webview used below.
        setContentView(R.layout.user_guide);
        initTitle();
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * 初始化顶部
     */
    private void initTitle() {
        SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
        systemTitle.setTitle(getString(R.string.contact_us));
        // backClickListener comes from BaseActivity.
        systemTitle.setLeftLl(R.drawable.icon_title_back, backClickListener);
    }

    private void initView() {
        mWebView = (WebView) findViewById(R.id.guide_webview);
        // JavaScript is turned on before loadUrl, so scripts on the page run from the first load.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl("http://www.pharmacy.example/index.php?m=Using&a=medicine_contact");
    }
}
