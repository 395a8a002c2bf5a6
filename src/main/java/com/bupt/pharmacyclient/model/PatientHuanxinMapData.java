/*
 * Pairs a chat user name with a patient account and a distance, all as strings, for storage with
 * the afinal ORM. The @Id marks huanxinName as the primary key of the stored row.
 */
package com.bupt.pharmacyclient.model;

import net.tsz.afinal.annotation.sqlite.Id;

/**
 * 环信用户名 -> 患者账号（及下单距离），存于本地数据库，主键为环信用户名
 */
public class PatientHuanxinMapData {

	/**
	 * huanxinName has no getter or setter here; only the three-argument constructor sets it.
	 */
	@Id
	private String huanxinName;
	private String account;
	private String distance;

	public PatientHuanxinMapData() {
	}

	public PatientHuanxinMapData(String huanxinName, String account, String distance) {
		this.huanxinName = huanxinName;
		this.account = account;
		this.distance = distance;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getDistance() {
		return distance;
	}

	@Override
	public String toString() {
		return "PatientHuanxinMapData [huanxinName=" + huanxinName + ", account=" + account + ", distance="
				+ distance + "]";
	}
}
