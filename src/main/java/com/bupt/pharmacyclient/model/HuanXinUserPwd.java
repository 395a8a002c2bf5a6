/*
 * Holds one user's registered login name and password, the platform user id they belong to, and
 * the registration time, all kept as plain strings with no checks on what is set.
 */
package com.bupt.pharmacyclient.model;

/**
 * 环信用户
 *
 */
public class HuanXinUserPwd {
	
	private String huanxin_name;// 环信注册信息，用户名
	private String huanxin_pwd;// 环信注册信息用户密码
	private String medicine_id;// 普通用户id（平台用户）
	private String time;// 环信注册信息环信注册时间
	public String getHuanxin_name() {
		return huanxin_name;
	}
	public void setHuanxin_name(String huanxin_name) {
		this.huanxin_name = huanxin_name;
	}
	public String getHuanxin_pwd() {
		return huanxin_pwd;
	}
	public void setHuanxin_pwd(String huanxin_pwd) {
		this.huanxin_pwd = huanxin_pwd;
	}
	public String getMedicine_id() {
		return medicine_id;
	}
	public void setMedicine_id(String medicine_id) {
		this.medicine_id = medicine_id;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	@Override
	public String toString() {
		// Prints all four fields in declaration order; a field that was never set prints as null.
		return "HuanXinUserPwd [huanxin_name=" + huanxin_name + ", huanxin_pwd=" + huanxin_pwd + ", medicine_id="
				+ medicine_id + ", time=" + time + "]";
	}
	
	
}
