// Stands in for the chat SDK's (not served) EMMessage: a text message with string attributes.
package com.easemob.chat;

import java.util.Hashtable;
import java.util.UUID;

public class EMMessage {
	public enum Type {
		TXT
	}

	final String msgId = UUID.randomUUID().toString();
	private final long msgTime = System.currentTimeMillis();
	private final Hashtable<String, String> attributes = new Hashtable<String, String>();
	private TextMessageBody body;
	String from;
	private String to;

	/**
	 * Ignores type and leaves from unset; the SDK stores both, from being the current user.
	 */
	public static EMMessage createSendMessage(Type type) {
		return new EMMessage();
	}

	public void addBody(TextMessageBody body) {
		this.body = body;
	}

	public TextMessageBody getBody() {
		return body;
	}

	public void setAttribute(String name, String value) {
		attributes.put(name, value);
	}

	public String getStringAttribute(String name, String defaultValue) {
		String value = attributes.get(name);
		return value != null ? value : defaultValue;
	}

	public void setReceipt(String to) {
		this.to = to;
	}

	public String getTo() {
		return to;
	}

	public long getMsgTime() {
		return msgTime;
	}
}
