/*
 * Extends OnlineDoctorInfo with a hash code based on id and a short string showing id, name and
 * phone.
 */
package com.bupt.pharmacyclient.model;

/**
 * 平台医生（可加为药店的在线医生）：在线医生的各项信息，按 id 判等
 */
public class QiaHaoDoctor extends OnlineDoctorInfo {

	private static final long serialVersionUID = 1L;

	/**
	 * Returns the same object typed as its parent; nothing is copied.
	 */
	public OnlineDoctorInfo toOnLineDoctor() {
		return this;
	}

	@Override
	public int hashCode() {
		// A null id hashes to 0.
		return getId() == null ? 0 : getId().hashCode();
	}

	@Override
	public String toString() {
		return "QiaHaoDoctor [id=" + getId() + ", name=" + getName() + ", phone=" + getPhone() + "]";
	}
}
