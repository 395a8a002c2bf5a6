package com.bupt.pharmacyclient.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {

	private static NetworkInfo getActiveInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/** A network is up (connected or about to be). */
	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = getActiveInfo(context);
		return info != null && info.isConnectedOrConnecting();
	}

	/** A network is connected and can carry data now. */
	public static boolean isConnectingToInternet(Context context) {
		NetworkInfo info = getActiveInfo(context);
		return info != null && info.isConnected();
	}
}
