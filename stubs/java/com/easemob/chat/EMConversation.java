// Stands in for the chat SDK's (not served) EMConversation: the messages with one peer and their unread count.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
	private final String userName;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private int unreadCount;

	EMConversation(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public synchronized void addMessage(EMMessage message) {
		if (!messages.contains(message)) {
			messages.add(message);
		}
	}

	synchronized void addUnreadMessage(EMMessage message) {
		messages.add(message);
		unreadCount++;
	}

	public synchronized EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	public synchronized int getUnreadMsgCount() {
		return unreadCount;
	}

	synchronized void resetUnreadMsgCount() {
		unreadCount = 0;
	}
}
