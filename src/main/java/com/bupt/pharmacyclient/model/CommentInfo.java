/*
 * Plain bean for one comment: the commenter's patient id, a level, a time and the content, all
 * kept as strings with no parsing or checks.
 */
package com.bupt.pharmacyclient.model;

/**
 * 评论
 */
public class CommentInfo {

	private String patient_id;
	private String level;
	private String time;
	private String content;

	public String getPatient_id() {
		return patient_id;
	}

	public void setPatient_id(String patient_id) {
		this.patient_id = patient_id;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
