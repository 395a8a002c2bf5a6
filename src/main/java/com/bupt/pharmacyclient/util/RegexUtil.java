/*
 * Checks mobile numbers, passwords and landline numbers with precompiled patterns; every check
 * returns false for null.
 */
package com.bupt.pharmacyclient.util;

import java.util.regex.Pattern;

public class RegexUtil {
	/**
	 * 11 digits: a 1, then a digit from 3 to 9, then nine more. 13812345678 passes; 12812345678
	 * fails.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	// 6-16 letters or digits
	private static final Pattern PWD = Pattern.compile("^[A-Za-z0-9]{6,16}$");
	// area code, dash, number: 010-12345678, 0571-1234567
	private static final Pattern TEL = Pattern.compile("^0\\d{2,3}-\\d{7,8}$");

	public static boolean checkMobile(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	public static boolean checkPwdRule(String pwd) {
		return pwd != null && PWD.matcher(pwd).matches();
	}

	public static boolean checkTelRule(String tel) {
		return tel != null && TEL.matcher(tel).matches();
	}
}
