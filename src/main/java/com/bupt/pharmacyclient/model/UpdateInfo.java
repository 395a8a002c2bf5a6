package com.bupt.pharmacyclient.model;

/**
 * versionCode is an int and starts at 0. version and content start null.
 */
public class UpdateInfo {

	//version
	private String version;
	//description
	private String content;
	//version code
	private int versionCode;
}
