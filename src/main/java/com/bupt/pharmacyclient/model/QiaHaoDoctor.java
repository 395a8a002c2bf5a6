package com.bupt.pharmacyclient.model;

import java.io.Serializable;

/**
 * 平台医生（可加为药店的在线医生）
 */
public class QiaHaoDoctor implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String sex;
	private String age;
	private String phone;
	private String tel;
	private String professional;
	private String good_at;
	private String brief;
	private String specialist;
	private String education;
	private String scholarship;
	private String motto;
	private String service_mode;
	private String consultation_time;
	private String address;
	private String face;
	private String certificate;
	private int level;
	private int fans;
	private String attention;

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

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getProfessional() {
		return professional;
	}

	public void setProfessional(String professional) {
		this.professional = professional;
	}

	public String getGood_at() {
		return good_at;
	}

	public void setGood_at(String good_at) {
		this.good_at = good_at;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getSpecialist() {
		return specialist;
	}

	public void setSpecialist(String specialist) {
		this.specialist = specialist;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getScholarship() {
		return scholarship;
	}

	public void setScholarship(String scholarship) {
		this.scholarship = scholarship;
	}

	public String getMotto() {
		return motto;
	}

	public void setMotto(String motto) {
		this.motto = motto;
	}

	public String getService_mode() {
		return service_mode;
	}

	public void setService_mode(String service_mode) {
		this.service_mode = service_mode;
	}

	public String getConsultation_time() {
		return consultation_time;
	}

	public void setConsultation_time(String consultation_time) {
		this.consultation_time = consultation_time;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getFace() {
		return face;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public String getCertificate() {
		return certificate;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getFans() {
		return fans;
	}

	public void setFans(int fans) {
		this.fans = fans;
	}

	public String getAttention() {
		return attention;
	}

	public void setAttention(String attention) {
		this.attention = attention;
	}

	public OnlineDoctorInfo toOnLineDoctor() {
		OnlineDoctorInfo info = new OnlineDoctorInfo();
		info.setId(id);
		info.setName(name);
		info.setSex(sex);
		info.setAge(age);
		info.setPhone(phone);
		info.setTel(tel);
		info.setProfessional(professional);
		info.setGood_at(good_at);
		info.setBrief(brief);
		info.setSpecialist(specialist);
		info.setEducation(education);
		info.setScholarship(scholarship);
		info.setMotto(motto);
		info.setService_mode(service_mode);
		info.setConsultation_time(consultation_time);
		info.setAddress(address);
		info.setFace(face);
		info.setCertificate(certificate);
		info.setLevel(level);
		info.setFans(fans);
		info.setAttention(attention);
		return info;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof QiaHaoDoctor)) {
			return false;
		}
		String otherId = ((QiaHaoDoctor) o).id;
		return id == null ? otherId == null : id.equals(otherId);
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	@Override
	public String toString() {
		return "QiaHaoDoctor [id=" + id + ", name=" + name + ", phone=" + phone + ", professional=" + professional
				+ ", address=" + address + "]";
	}
}
