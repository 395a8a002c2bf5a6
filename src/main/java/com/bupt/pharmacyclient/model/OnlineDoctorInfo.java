/*
 * Carries one online doctor's profile as mutable fields so it can be handed between Android
 * components. It travels either by Java serialization or by Parcel, where writeToParcel and
 * CREATOR write and read the same twenty-one fields in one fixed order. Equality depends only on
 * the id, and toString gives back no field values.
 */
package com.bupt.pharmacyclient.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * @功能说明:在线医生详细信息
 */

public class OnlineDoctorInfo implements Serializable, Parcelable {

    /**
     * Kept fixed so that serialized copies still load after the class changes; a different value
     * makes reading older serialized forms throw.
     */
    private static final long serialVersionUID = -2777259762614885273L;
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
    /**
     * level and fans are the only int fields, so they go through writeInt and readInt while every
     * other field uses the string calls.
     */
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: createFromParcel must read the same fields in the same
        // sequence, or every later value lands in the wrong field. Null strings are allowed, since
        // Parcel writes a null marker and readString returns null for it.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(sex);
        dest.writeString(age);
        dest.writeString(phone);
        dest.writeString(tel);
        dest.writeString(professional);
        dest.writeString(good_at);
        dest.writeString(brief);
        dest.writeString(specialist);
        dest.writeString(education);
        dest.writeString(scholarship);
        dest.writeString(motto);
        dest.writeString(service_mode);
        dest.writeString(consultation_time);
        dest.writeString(address);
        dest.writeString(face);
        dest.writeString(certificate);
        // The two ints sit between certificate and attention; moving them here without moving the
        // reads shifts attention and both counts.
        dest.writeInt(level);
        dest.writeInt(fans);
        dest.writeString(attention);
    }

    /**
     * Android finds this creator by the public static field name CREATOR when it rebuilds the
     * object, so the name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<OnlineDoctorInfo> CREATOR = new Parcelable.Creator<OnlineDoctorInfo>() {

        @Override
        public OnlineDoctorInfo createFromParcel(Parcel source) {
            // The anonymous creator is nested in this class, so it sets the private fields
            // directly and no setter runs during unparcelling.
            OnlineDoctorInfo infol = new OnlineDoctorInfo();
            infol.id = source.readString();
            infol.name = source.readString();
            infol.sex = source.readString();
            infol.age = source.readString();
            infol.phone = source.readString();
            infol.tel = source.readString();
            infol.professional = source.readString();
            infol.good_at = source.readString();
            infol.brief = source.readString();
            infol.specialist = source.readString();
            infol.education = source.readString();
            infol.scholarship = source.readString();
            infol.motto = source.readString();
            infol.service_mode = source.readString();
            infol.consultation_time = source.readString();
            infol.address = source.readString();
            infol.face = source.readString();
            infol.certificate = source.readString();
            infol.level = source.readInt();
            infol.fans = source.readInt();
            infol.attention = source.readString();
            return infol;
        }

        @Override
        public OnlineDoctorInfo[] newArray(int size) {
            // Only allocates the array; every slot stays null until the caller fills it.
            return new OnlineDoctorInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null and for other types, so those return false; for a doctor,
        // only the id decides, so two profiles with different names but the same id are equal.
        if (o instanceof OnlineDoctorInfo) {
            OnlineDoctorInfo info = (OnlineDoctorInfo) o;
            // The comparison is made on the other object's id with this id as the argument: ids
            // "12" and "12" match, while "12" and "012" do not.
            return info.getId().equals(this.id);
        }else {
            return false;
        }
    }

    @Override
    public String toString() {
        // No field values appear in the result, so logs and string joins show nothing of the
        // doctor.
        return "";
    }

}
