/*
 * Device lookups: a country code from the JVM default locale, and a phone number read through
 * SIMCardInfo and logged before it is returned.
 */
package com.bupt.pharmacyclient.util;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

public class DeviceUtil {
    private static final String tag = DeviceUtil.class.getSimpleName();

    public static String getPhoneLanguage(Context context){
        // Returns the country code of the default locale, e.g. "CN" for zh_CN, not the language;
        // the context argument is not read.
        return Locale.getDefault().getCountry();
    }

    public static String getSimNumber(Context context){
        SIMCardInfo simInfo = new SIMCardInfo(context);
        String phoneNumber = simInfo.getNativePhoneNumber();
        Log.i(tag, "new SIMCardInfo getNativePhoneNumber:  " + phoneNumber);
        return phoneNumber;
    }
}
