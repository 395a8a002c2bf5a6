/*
 * Shows a prompt whose settings button opens the system Settings screen and closes the prompt; the
 * cancel button just closes it.
 */
package com.bupt.pharmacyclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.bupt.pharmacyclient.BaseActivity;
import com.bupt.pharmacyclient.R;

/**
 * 提示用户允许应用后台运行并保持网络连接
 */
public class NoticeToSetActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noticetoset);
		findViewById(R.id.btn_setting).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Settings.ACTION_SETTINGS));
				// Finishing here means that returning from Settings does not land back on this
				// prompt.
				finish();
			}
		});
		findViewById(R.id.btn_cancel).setOnClickListener(backClickListener);
	}
}
