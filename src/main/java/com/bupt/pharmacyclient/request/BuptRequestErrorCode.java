/*
 * Groups fixed result codes and the protocol version string as static constants; the class holds
 * no state and has no methods.
 */
package com.bupt.pharmacyclient.request;

public class BuptRequestErrorCode {

	public static final int VOLLEY_ERROR_CODE = -10000;
	public static final int DEFAULT_SUC_CODE = 0;
	
	//   用户已经存在
	public static final int ACCOUNT_EXIT_CODE = 101;
	
	//  账号不存在
	public static final int ACCOUNT_NOT_EXIT_CODE = 102;
	
	//协议版本号
	public static final String PROTOCOL_VERSION = "1.0";
}
