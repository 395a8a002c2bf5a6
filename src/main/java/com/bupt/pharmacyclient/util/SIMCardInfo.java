package com.bupt.pharmacyclient.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SIMCardInfo {
	private TelephonyManager telephonyManager;

	public SIMCardInfo(Context context) {
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** The SIM's line number without "+86", or "" when unknown or not allowed. */
	public String getNativePhoneNumber() {
		String number = null;
		try {
			if (telephonyManager != null) {
				number = telephonyManager.getLine1Number();
			}
		} catch (SecurityException e) {
			number = null;
		}
		if (number == null) {
			return "";
		}
		if (number.startsWith("+86")) {
			number = number.substring(3);
		}
		return number;
	}
}
