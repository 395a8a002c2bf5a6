/*
 * Shows the invite screen, with an invite code field, a phone number field and a send button.
 */
package com.bupt.pharmacyclient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.BaseActivity;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.weidget.ExEditText;

/**
 *邀请活动
 */
public class InviteActivity extends BaseActivity {
	private ExEditText et_invitecode;
	private ExEditText invite_phone;
	private Button send_invite;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitef);
		et_invitecode=(ExEditText) findViewById(R.id.et_invitecode);
		invite_phone=(ExEditText) findViewById(R.id.invite_phone);
		send_invite=(Button) findViewById(R.id.send_invite);
		// The code field is filled with the invite code saved in shared preferences.
		et_invitecode.setText(AppSharedPreferencesHelper.getInviteCode());
		send_invite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}
}
