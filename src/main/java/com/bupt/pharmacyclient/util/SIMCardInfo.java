/*
 * Reads the device's own line number from the telephony service.
 */
package com.bupt.pharmacyclient.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SIMCardInfo {
	private final TelephonyManager telephonyManager;

	public SIMCardInfo(Context context) {
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** The SIM's line number without "+86", or "" when unknown or not allowed. */
	public String getNativePhoneNumber() {
		String number;
		try {
			number = telephonyManager.getLine1Number();
		} catch (SecurityException e) {
			return "";
		}
		if (number == null) {
			return "";
		}
		// Only +86 is stripped: +8613812345678 gives 13812345678, and other country codes stay.
		return number.startsWith("+86") ? number.substring(3) : number;
	}
}
