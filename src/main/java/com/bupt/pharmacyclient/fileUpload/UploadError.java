/*
 * Defines error kinds, each pairing an integer code with a text description, and maps a constant
 * name or a code back to a constant, falling back to UNKNOWN when nothing matches.
 */
package com.bupt.pharmacyclient.fileUpload;

public enum UploadError {
	GROUPCHAT_NO_MEMBER(1003, "No any members in chat room"),
	/** not connected */
	NOT_CONNECTED_SERVER(2000, "Server is disconnected."),
	/** network */
	NETWORK_NOT_AVAILABLE(2001, "Network is not available."),
	/** packet */
	PACKET_ID_NOT_EQUAL(2002, "packet listener get a wrong packet"),
	INVALID_PACKET(2003, "Packet is not valid xml"),
	ILLEGAL_STATE(2004, "illegal state"),
	STREAM_NO_AUTHORIED(3000, ""), STREAM_CONFLICT(3001,
			"Kick out by another device"), 
	SDK_TIMEOUT(4002, "SDK Operation timeout"), UNKNOWN(4001, "Unknown error"), NO_ERROR(
			5000, "No error");

	@SuppressWarnings("unused")
	UploadError(int code) {
	}

	UploadError(int code, String description) {
		this.code = code;
		this.description = description;
	}

	public int getCode() {
		return this.code;
	}

	public String getDescription() {
		return this.description;
	}

	public int code() {
		return code;
	}

	/**
	 * Enum.valueOf throws IllegalArgumentException for a name that matches no constant; that is
	 * swallowed here, so for example fromName("TIMEOUT") yields UNKNOWN.
	 */
	public static UploadError fromName(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
		}
		return UNKNOWN;
	}

	/**
	 * Scans in declaration order and returns the first constant whose code matches, so
	 * fromCode(2001) gives NETWORK_NOT_AVAILABLE and fromCode(9999) gives UNKNOWN.
	 */
	public static UploadError fromCode(int code) {
		for (UploadError err : UploadError.values()) {
			if (err.getCode() == code)
				return err;
		}
		return UNKNOWN;
	}

	String description = null;
	int code;
}
