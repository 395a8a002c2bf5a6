/*
 * Serializable holder of a doctor's id, name and face string. Equality and hash code depend only
 * on id, so two objects with the same id count as one in sets and maps.
 */
package com.bupt.pharmacyclient.model;

import java.io.Serializable;

/**
 * 药店的在线医生（简要信息）
 */
public class ShortOnLineDoctorInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String face;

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

	public String getFace() {
		return face;
	}

	public void setFace(String face) {
		this.face = face;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// instanceof also accepts subclasses, so a subclass with the same id compares equal.
		if (!(o instanceof ShortOnLineDoctorInfo)) {
			return false;
		}
		String otherId = ((ShortOnLineDoctorInfo) o).id;
		// Two objects whose ids are both null are equal.
		return id == null ? otherId == null : id.equals(otherId);
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
