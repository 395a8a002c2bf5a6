/*
 * Splash screen that, on first run, stores a random UUID and the device ID in the uuid
 * preferences, waits about two seconds on a background thread, and then picks the next screen.
 * forwordActivity reads two one-time preference flags and the stored user id. While either flag is
 * unset, it clears the user id, sets that flag and opens login, so a fresh install always has to
 * log in. Once both flags are set, a stored user id leads to the main screen and an empty one
 * leads to login.
 */
package com.bupt.pharmacyclient.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.util.StringUtil;

import java.util.UUID;

public class LoadingActivity extends Activity {
	private final String TAG = this.getClass().getSimpleName();
	/**
	 * Delay in milliseconds before leaving the splash screen.
	 */
	private static final int WAIT_TIME = 2000;
	private boolean flag;
	private Context mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mContext = this;
		Log.d(TAG, "onCreate ...");
		Log.e(TAG, "SystemInfo： Build.MODEL:" + Build.MODEL + " Build.DEVICE: "
				+ Build.DEVICE + "  Build.PRODUCT:  " + Build.PRODUCT
				+ " Build.BRAND: " + Build.BRAND + Build.HARDWARE + " : "
				+ Build.PRODUCT + " : " + Build.PRODUCT
				+ " Build.MANUFACTURER " + Build.MANUFACTURER);

		SharedPreferences sp = getSharedPreferences("uuid", Context.MODE_PRIVATE);
        // isSave is written together with the two values, so they are generated once per install
        // and kept afterwards.
        boolean isSave = sp.getBoolean("isSave",false);
        if (!isSave)
        {
            String imsi = "";
            TelephonyManager telephonemanage =(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);  
            // If reading the device ID throws, the message is logged and an empty string is stored
            // in its place.
            try{
                 imsi = telephonemanage.getDeviceId();
            }catch(Exception e){
                 Log.i("error", e.getMessage());
            }
            UUID uuid = UUID.randomUUID();
            SharedPreferences.Editor editor = sp.edit();
           
            editor.putString("imsi", imsi);
            editor.putString("uuid", uuid.toString());
            editor.putBoolean("isSave", true);
            // commit writes synchronously, before the thread below starts.
            editor.commit();
        }
		new Thread() {
			@Override
			public void run() {
				if (!flag) {
					try {
						sleep(WAIT_TIME);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}
				// Skips navigation when the activity was already closed during the wait, for
				// example by the back key.
				if (!isFinishing()) {
					forwordActivity();
				}
			}
		}.start();
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			}
		}
	};

	private void forwordActivity() {
		Log.d(TAG, "forwordActivity start ... ...");
		SharedPreferences isLoginForThisVersion = getSharedPreferences(
				"isLoginForThisVersion", Context.MODE_PRIVATE);
		boolean login = isLoginForThisVersion.getBoolean(
				"isLoginForThisVersion", false);
		Intent intent;
		// Each flag block runs once: it writes true, so later launches fall through to the next
		// check.
		if (!login) {
			intent = new Intent(LoadingActivity.this, LoginActivity.class);
			AppSharedPreferencesHelper.setCurrentUid("");
			getSharedPreferences("isLoginForThisVersion", Context.MODE_PRIVATE)
					.edit().putBoolean("isLoginForThisVersion", true).commit();
			startActivity(intent);
			finish();
		} else {
			SharedPreferences isLoginForHuanxin = getSharedPreferences(
					"isLoginForHuanxin", Context.MODE_PRIVATE);
			boolean loginHuanxin = isLoginForHuanxin.getBoolean(
					"isLoginForHuanxin", false);
			if (!loginHuanxin) {
				intent = new Intent(LoadingActivity.this, LoginActivity.class);
				AppSharedPreferencesHelper.setCurrentUid("");
				getSharedPreferences("isLoginForHuanxin", Context.MODE_PRIVATE)
						.edit().putBoolean("isLoginForHuanxin", true).commit();
				startActivity(intent);
				this.finish();
			} else {
				// Reached only when both flags are already set; an empty uid means no logged-in
				// user.
				String current_uid=AppSharedPreferencesHelper.getCurrentUid();			
				if (StringUtil.isEmpty(current_uid)) {
					intent = new Intent(LoadingActivity.this, LoginActivity.class);
					startActivity(intent);
					this.finish();
				} else {
					intent = new Intent(LoadingActivity.this, PharmacyMainActivity.class);
					startActivity(intent);
					this.finish();
				}
			}

		}
	}
}
