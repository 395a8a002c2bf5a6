/*
 * Plain bean holding a doctor's id, name and phone as strings, with a toString listing all three.
 */
package com.bupt.pharmacyclient.model;

/**
 * 签约医生列表中的一项
 */
public class OnlineDoctorShortInfo {

	private String id;
	private String name;
	private String phone;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Override
	public String toString() {
		return "OnlineDoctorShortInfo [id=" + id + ", name=" + name + ", phone=" + phone + "]";
	}
}
