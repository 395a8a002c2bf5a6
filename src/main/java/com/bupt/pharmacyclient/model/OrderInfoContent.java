/*
 * Holds an order's patient phone and voice length, both as plain strings, read and written only
 * through the getters and setters.
 */
package com.bupt.pharmacyclient.model;

/**
 * 订单详情：患者电话和语音时长（秒）
 */
public class OrderInfoContent {

	private String patient_tel;
	private String voice_second;

	public String getPatient_tel() {
		return patient_tel;
	}

	public void setPatient_tel(String patient_tel) {
		this.patient_tel = patient_tel;
	}

	public String getVoice_second() {
		return voice_second;
	}

	public void setVoice_second(String voice_second) {
		this.voice_second = voice_second;
	}
}
