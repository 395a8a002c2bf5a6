// Stands in for the chat SDK's (not served) EMChat: takes the application context and holds the
// new-message broadcasts back until the app says its UI is ready.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
	private static final EMChat sInstance = new EMChat();
	volatile Context appContext;
	volatile boolean appInited;

	public static EMChat getInstance() {
		return sInstance;
	}

	/** Called once as the app starts: a fresh, empty chat state for this context. */
	public void init(Context context) {
		appContext = context.getApplicationContext();
		appInited = false;
		EMChatManager.sInstance = new EMChatManager();
	}

	public void setAppInited() {
		appInited = true;
		EMChatManager.getInstance().sendPendingBroadcasts();
	}
}
