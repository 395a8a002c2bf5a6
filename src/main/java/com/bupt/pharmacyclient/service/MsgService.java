/*
 * Keeps a static handle to the running instance, set in onCreate and cleared in onDestroy, which
 * other code reaches through getMsgService. When the service is destroyed it also cancels every
 * pending request that carries the check-order tag.
 */
package com.bupt.pharmacyclient.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.bupt.pharmacyclient.request.RequestManager;

public class MsgService extends Service {

	private final String TAG = getClass().getSimpleName();
	private CountDownTimer mCountDownTimer;
	private int progress = 0;

	private Boolean isContine = true;
	private int MAX_WAIT_TIME = 20 * 1000;

	private static MsgService mService;

	public void startDownLoad(String url) {
		
	}

	private void doRequestEnd(boolean isSuccess, int fileSize, String url) {
		
	}

	public int getProgress() {
		return progress;
	}

	/**
	 * Returns null before onCreate and after onDestroy, so callers must check the result.
	 */
	public static MsgService getMsgService() {
		return mService;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mService = this;
	}

	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}

	public final String CHECKE_ORDER_REQUEST_TAG = "check_order_request_tag";

	private int mCount;

	@Override
	public void onDestroy() {
		super.onDestroy();
		mService = null;
		// Cancels by tag, so only requests added with this exact tag are dropped.
		RequestManager.cancelAll(CHECKE_ORDER_REQUEST_TAG);
	}

}
