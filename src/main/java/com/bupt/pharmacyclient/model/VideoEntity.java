/*
 * Mutable record of one video's id, title, duration, size and path.
 */
package com.bupt.pharmacyclient.model;

public class VideoEntity {
	// 视频id
	public int ID;
	public String title;
	public int duration;
	public int size;
	public String filePath;
}
