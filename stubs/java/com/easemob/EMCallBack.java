// Stands in for the chat SDK's (not served) callback of login, logout and sendMessage.
package com.easemob;

public interface EMCallBack {
	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
