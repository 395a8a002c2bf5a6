// Stands in for the chat SDK's (not served) EMChatManager: an in-process, in-memory chat account.
// receiveTextMessage is how a patient's message arrives (tests and the start example call it).
package com.easemob.chat;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.easemob.EMCallBack;

public class EMChatManager {
	static volatile EMChatManager sInstance = new EMChatManager();
	private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
	private final Hashtable<String, EMMessage> messages = new Hashtable<String, EMMessage>();
	private final List<EMMessage> pendingBroadcasts = new ArrayList<EMMessage>();
	private final EMChatOptions options = new EMChatOptions();
	private volatile String currentUser;

	public static EMChatManager getInstance() {
		return sInstance;
	}

	public EMChatOptions getChatOptions() {
		return options;
	}

	/**
	 * Any non-empty name succeeds at once and the password is ignored, unlike the SDK, which
	 * checks the login with the chat server.
	 */
	public void login(String userName, String password, EMCallBack callback) {
		if (userName == null || userName.length() == 0) {
			callback.onError(-1, "invalid user name");
			return;
		}
		currentUser = userName;
		callback.onSuccess();
	}

	public void logout(EMCallBack callback) {
		currentUser = null;
		callback.onSuccess();
	}

	public String getNewMessageBroadcastAction() {
		return EMChat.getInstance().appContext.getPackageName() + ".easemob.newmsg";
	}

	public synchronized EMConversation getConversation(String userName) {
		EMConversation conversation = conversations.get(userName);
		if (conversation == null) {
			conversation = new EMConversation(userName);
			conversations.put(userName, conversation);
		}
		return conversation;
	}

	public Hashtable<String, EMConversation> getAllConversations() {
		return conversations;
	}

	public EMMessage getMessage(String msgId) {
		return messages.get(msgId);
	}

	public synchronized int getUnreadMsgsCount() {
		int count = 0;
		for (EMConversation conversation : conversations.values()) {
			count += conversation.getUnreadMsgCount();
		}
		return count;
	}

	public synchronized void resetAllUnreadMsgCount() {
		for (EMConversation conversation : conversations.values()) {
			conversation.resetUnreadMsgCount();
		}
	}

	public void sendMessage(EMMessage message, EMCallBack callback) {
		message.from = currentUser;
		messages.put(message.msgId, message);
		getConversation(message.getTo()).addMessage(message);
		// Success is reported at once with nothing sent anywhere, unlike the SDK, which delivers
		// the message through the chat server.
		callback.onSuccess();
	}

	/** A patient's text message arrives: stored, counted unread, broadcast (extras from, msgid). */
	public EMMessage receiveTextMessage(String from, String text, Map<String, String> attributes) {
		EMMessage message = new EMMessage();
		message.from = from;
		message.setReceipt(currentUser);
		message.addBody(new TextMessageBody(text));
		if (attributes != null) {
			for (Map.Entry<String, String> e : attributes.entrySet()) {
				message.setAttribute(e.getKey(), e.getValue());
			}
		}
		messages.put(message.msgId, message);
		getConversation(from).addUnreadMessage(message);
		synchronized (pendingBroadcasts) {
			if (!EMChat.getInstance().appInited) {
				pendingBroadcasts.add(message);
				return message;
			}
		}
		broadcast(message);
		return message;
	}

	void sendPendingBroadcasts() {
		List<EMMessage> pending;
		synchronized (pendingBroadcasts) {
			pending = new ArrayList<EMMessage>(pendingBroadcasts);
			pendingBroadcasts.clear();
		}
		for (EMMessage message : pending) {
			broadcast(message);
		}
	}

	private void broadcast(EMMessage message) {
		Context context = EMChat.getInstance().appContext;
		Intent intent = new Intent(getNewMessageBroadcastAction());
		intent.putExtra("from", message.from);
		intent.putExtra("msgid", message.msgId);
		context.sendOrderedBroadcast(intent, null);
		if (options.getNotificationEnable() && options.showNotificationInBackground) {
			Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			Notification notification = new Notification.Builder(context)
					.setSmallIcon(android.R.drawable.stat_notify_chat)
					.setContentTitle(message.from)
					.setContentText(message.getBody().getMessage())
					.setContentIntent(PendingIntent.getActivity(context, 0, open, 0))
					.setDefaults((options.getNoticedBySound() ? Notification.DEFAULT_SOUND : 0)
							| (options.getNoticedByVibrate() ? Notification.DEFAULT_VIBRATE : 0))
					.setAutoCancel(true).build();
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
					.notify(message.from.hashCode(), notification);
		}
	}
}
