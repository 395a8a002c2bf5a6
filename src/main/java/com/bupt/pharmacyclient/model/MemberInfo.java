/*
 * Plain bean for a member's profile; every field, age included, is a string stored exactly as set.
 */
package com.bupt.pharmacyclient.model;

/**
 * 会员。sex: "0" 女
 */
public class MemberInfo {

	private String name;
	/**
	 * Kept as a string; the class comment gives a meaning only to "0".
	 */
	private String sex;
	private String age;
	private String phone;
	private String face;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFace() {
		return face;
	}

	public void setFace(String face) {
		this.face = face;
	}
}
