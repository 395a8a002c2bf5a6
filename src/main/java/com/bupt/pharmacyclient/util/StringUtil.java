/*
 * String helpers: a null-or-empty check and three builders of image URLs. The builders differ only
 * in the trailing type parameter.
 */
package com.bupt.pharmacyclient.util;

/**
 * 字符串工具类
 * 
 */
public class StringUtil {

	/**
	 * whether is null or is empty
	 *
	 * @param str
	 */
	public static boolean isEmpty(String str) {
		// Whitespace counts as content: " " is not empty here.
		return str == null || "".equals(str);
	}

	public static String getHeaderImageUrl(String headerName){
		// headerName is appended as-is without URL encoding, so characters such as '&' or spaces
		// pass straight into the query.
		return "http://www.clinic-service.example/index.php?m=UploadCertification&a=getUrl&url="+headerName+"&type=2";
	}

	public static String getOnLineDoctorHeaderImageUrl(String headerName){
		return "http://www.clinic-service.example/index.php?m=UploadCertification&a=getUrl&url="+headerName+"&type=4";
	}

	public static String getOnLineDoctorCertImageUrl(String headerName){
		return "http://www.clinic-service.example/index.php?m=UploadCertification&a=getUrl&url="+headerName+"&type=3";
	}


}
