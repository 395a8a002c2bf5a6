// Stands in for the chat SDK's (not served) EMChatOptions: notification settings, kept in memory.
package com.easemob.chat;

/**
 * Settings are only stored here; the SDK applies them to its message notifications.
 */
public class EMChatOptions {
	private volatile boolean notificationEnable = true;
	private volatile boolean noticeBySound = true;
	private volatile boolean noticedByVibrate = true;
	volatile boolean showNotificationInBackground = true;

	public boolean getNotificationEnable() {
		return notificationEnable;
	}

	public void setNotificationEnable(boolean enable) {
		notificationEnable = enable;
	}

	public boolean getNoticedBySound() {
		return noticeBySound;
	}

	public void setNoticeBySound(boolean sound) {
		noticeBySound = sound;
	}

	public boolean getNoticedByVibrate() {
		return noticedByVibrate;
	}

	public void setNoticedByVibrate(boolean vibrate) {
		noticedByVibrate = vibrate;
	}

	public void setShowNotificationInBackgroud(boolean show) {
		showNotificationInBackground = show;
	}
}
