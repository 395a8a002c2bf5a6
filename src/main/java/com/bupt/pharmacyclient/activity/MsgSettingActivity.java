/*
 * Keeps three message-alert switches (notification, sound, vibration) in a private preferences
 * file and mirrors them into the chat SDK's options. Each tap flips one stored value, reapplies
 * all three to the SDK, and redraws the switches from the SDK options, so the screen shows what
 * the SDK holds after the tap. PharmacyApplication also calls applySavedOptions at startup.
 */
package com.bupt.pharmacyclient.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.bupt.pharmacyclient.BaseActivity;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.weidget.SystemTitle;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;

/**
 * 消息设置：新消息通知、声音、震动
 */
public class MsgSettingActivity extends BaseActivity implements View.OnClickListener {

	private static final String PREFS = "msgsetting";
	private static final String KEY_NOTIFICATION = "notification";
	private static final String KEY_SOUND = "sound";
	private static final String KEY_VIBRATE = "vibrate";

	private SharedPreferences prefs;

	/** 启动时把保存的设置交给聊天选项 */
	public static void applySavedOptions(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		EMChatOptions options = EMChatManager.getInstance().getChatOptions();
		// Each switch defaults to on when nothing has been stored.
		options.setNotificationEnable(sp.getBoolean(KEY_NOTIFICATION, true));
		options.setNoticeBySound(sp.getBoolean(KEY_SOUND, true));
		options.setNoticedByVibrate(sp.getBoolean(KEY_VIBRATE, true));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_conversation_settings);
		SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
		systemTitle.setTitle(getString(R.string.setting_msg));
		systemTitle.setLeftLl(R.drawable.icon_title_back, backClickListener);
		prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
		findViewById(R.id.rl_switch_notification).setOnClickListener(this);
		findViewById(R.id.rl_switch_sound).setOnClickListener(this);
		findViewById(R.id.rl_switch_vibrate).setOnClickListener(this);
		showSwitches();
	}

	@Override
	public void onClick(View v) {
		// Only the three switch rows are registered, so any id other than the first two means the
		// vibrate row.
		String key = v.getId() == R.id.rl_switch_notification ? KEY_NOTIFICATION
				: v.getId() == R.id.rl_switch_sound ? KEY_SOUND : KEY_VIBRATE;
		// Example: the first tap on sound, with nothing stored, reads true and writes false.
		// commit finishes the write before returning.
		prefs.edit().putBoolean(key, !prefs.getBoolean(key, true)).commit();
		// Must run before showSwitches, which reads the SDK options rather than the preferences.
		applySavedOptions(this);
		showSwitches();
	}

	private void showSwitches() {
		EMChatOptions options = EMChatManager.getInstance().getChatOptions();
		showSwitch(R.id.iv_switch_open_notification, R.id.iv_switch_close_notification,
				options.getNotificationEnable());
		showSwitch(R.id.iv_switch_open_sound, R.id.iv_switch_close_sound, options.getNoticedBySound());
		showSwitch(R.id.iv_switch_open_vibrate, R.id.iv_switch_close_vibrate, options.getNoticedByVibrate());
	}

	private void showSwitch(int openId, int closeId, boolean on) {
		// Each switch is a pair of images, and exactly one of the two is visible.
		findViewById(openId).setVisibility(on ? View.VISIBLE : View.INVISIBLE);
		findViewById(closeId).setVisibility(on ? View.INVISIBLE : View.VISIBLE);
	}
}
