/*
 * Shows the user guide: a screen with a back-button title bar and a WebView that loads a fixed
 * guide page.
 */
package com.bupt.pharmacyclient.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.bupt.pharmacyclient.BaseActivity;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.weidget.SystemTitle;

/**
 * 
 * 用户向导页面
 *
 */
public class UserGuideActivity extends BaseActivity{
	
	private static final String TAG = UserGuideActivity.class.getSimpleName();
	
	private WebView mWebView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_guide);
		initTitle();
		initView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
/*
 * 初始化标题栏
 */
	private void initTitle(){
		// The back icon uses the shared backClickListener inherited from the base activity.
		SystemTitle systemTitle = (SystemTitle)findViewById(R.id.system_title);
		systemTitle.setTitle(getString(R.string.setting_use_guide));
		systemTitle.setLeftLl(R.drawable.icon_title_back, backClickListener);
	}
	
	private void initView(){
		mWebView = (WebView)findViewById(R.id.guide_webview);
		// JavaScript is turned on before loading so the page's scripts run.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.loadUrl("http://www.pharmacy-portal.example/index.php?m=Using&a=medicine_using");
	}
}
