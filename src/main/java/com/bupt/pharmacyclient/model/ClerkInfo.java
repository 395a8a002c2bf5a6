/*
 * Plain serializable bean for a clerk record: string fields with getters and setters, and a
 * toString listing every field.
 */
package com.bupt.pharmacyclient.model;

import java.io.Serializable;

/**
 * 营业员
 */
public class ClerkInfo implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable after the class changes, as long as the
	 * fields remain compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String clerkid;
	private String name;
	private String sex;
	private String phone;
	private String number;
	private String area;
	private String face;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getClerkid() {
		return clerkid;
	}

	public void setClerkid(String clerkid) {
		this.clerkid = clerkid;
	}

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

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getFace() {
		return face;
	}

	public void setFace(String face) {
		this.face = face;
	}

	@Override
	public String toString() {
		// Lists all eight fields in declaration order.
		return "ClerkInfo [id=" + id + ", clerkid=" + clerkid + ", name=" + name + ", sex=" + sex + ", phone="
				+ phone + ", number=" + number + ", area=" + area + ", face=" + face + "]";
	}
}
