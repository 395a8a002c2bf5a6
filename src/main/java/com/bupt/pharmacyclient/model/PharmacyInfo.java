/*
 * Holds one pharmacy's account, licence, contact and delivery details plus a list of short
 * online-doctor entries, and moves them by Parcel, Java serialization or a JSON string.
 * writeToParcel and CREATOR share one field order, and clone copies fields one at a time. equals
 * checks the three delivery fields null-safely and then ten profile strings, and hashCode keys on
 * phone, which is one of those ten. Several fields have two accessor names that reach the same
 * value.
 */
package com.bupt.pharmacyclient.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

public class PharmacyInfo implements Serializable, Parcelable {

	/**
	 * Kept fixed so that serialized copies still load after fields are added or removed.
	 */
	private static final long serialVersionUID = 4090756909272869154L;
	private String name;
	private String face_url;//用户头像url
	private String phone;
	private String sex;
	private String user_name;//法人姓名
	private String deal_scope;//经营范围
	private String medical_type;//医疗卫生机构命名
	private String certificate_url;//营业执照url
	private String tel;
	private String address;
	private String id;//商家id
	private String pid;
	
	/**
	 * account, password, success_num, ranking and the two numbered certificate urls play no part
	 * in equals; password is also left out of the parcel and the JSON.
	 */
	private String account;    //商家账户
	private String password;   //密码
	private String success_num; //成功单数
	private String ranking;     //综合排名
	private String certificate_url1;  //资质证书url
	private String certificate_url2; //药店访问url
	
	private String delivery_time;     //配送时间
	private String delivery_standard; //配送标准
	private String sale_info;         //促销信息
	
	/**
	 * Parcelled with writeList and rebuilt with ShortOnLineDoctorInfo's class loader, so each
	 * element must be a type Parcel can write; a null list comes back as null.
	 */
	private ArrayList<ShortOnLineDoctorInfo> doctor_online;


	public ArrayList<ShortOnLineDoctorInfo> getDoctor_online() {
		return doctor_online;
	}


	public void setDoctor_online(ArrayList<ShortOnLineDoctorInfo> doctor_online) {
		this.doctor_online = doctor_online;
	}


	public String getDelivery_time() {
		return delivery_time;
	}


	public void setDelivery_time(String delivery_time) {
		this.delivery_time = delivery_time;
	}


	public String getDelivery_standard() {
		return delivery_standard;
	}


	public void setDelivery_standard(String delivery_standard) {
		this.delivery_standard = delivery_standard;
	}


	public String getSale_info() {
		return sale_info;
	}


	public void setSale_info(String sale_info) {
		this.sale_info = sale_info;
	}


	@Override
	public PharmacyInfo clone() {
		// Builds a fresh object field by field rather than calling super.clone, so a field added
		// to the class is copied only if it is also added to this list.
		PharmacyInfo info = new PharmacyInfo();
		info.account = this.account;
		info.name = this.name;
		info.success_num = this.success_num;
		info.tel = this.tel;
		info.sex = this.sex;
		info.ranking = this.ranking;
		info.id = this.id;
		info.address = this.address;
		info.face_url = this.face_url;
		info.certificate_url = this.certificate_url;
		info.deal_scope = this.deal_scope;
		info.user_name = this.user_name;
		info.medical_type = this.medical_type;
		info.phone = this.phone;
		info.pid = this.pid;
		info.password = this.password;
		info.certificate_url1 = this.certificate_url1;
		info.certificate_url2 = this.certificate_url2;
		info.delivery_time=this.delivery_time;
		info.delivery_standard = this.delivery_standard;
		info.sale_info = this.sale_info;
		// Only the list reference is copied: the clone and the source share one doctor list, so
		// adding or removing entries through either shows in both.
		info.doctor_online = this.doctor_online;
		return info;
	}

	@Override
	public boolean equals(Object o) {
		// Anything that is not a PharmacyInfo, null included, skips to the final false.
		if (o instanceof PharmacyInfo) {
			PharmacyInfo info = (PharmacyInfo) o;
			// 配送标准、配送时间、促销信息允许同时为空
			 if (!((info.delivery_standard==null && this.delivery_standard==null) ||
					 (info.delivery_standard!=null || this.delivery_standard==null) &&
					 (info.getDelivery_standard()==null || this.delivery_standard!=null) &&
					 info.delivery_standard.equals(this.delivery_standard)))
				 return false;
			 // Same null-safe test as for delivery_standard: it passes when both sides are null,
			 // or both are set and equal. The two guard clauses keep equals from running on a
			 // null: with info's value null and this one "9-18", the first guard is false and
			 // false is returned before equals is reached; with both "9-18", every clause holds.
			 if (!((info.delivery_time==null && this.delivery_time==null) ||
					 (info.delivery_time!=null || this.delivery_time==null) &&
					 (info.delivery_time==null || this.delivery_time!=null) &&
					 info.delivery_time.equals(this.delivery_time)))
				 return false;
			// sale_info uses the same pattern, so a mismatch in any of the three delivery fields
			// returns false before the profile strings are compared.
			if (!((info.sale_info==null && this.sale_info==null) ||
					 (info.sale_info!=null || this.sale_info==null) &&
					 (info.sale_info==null || this.sale_info!=null) &&
					 info.sale_info.equals(this.sale_info)))
				 return false;
			
			// A field unset on both sides counts as equal.
			if (TextUtils.equals(info.name, this.name) &&
					TextUtils.equals(info.phone, this.phone) &&
					TextUtils.equals(info.user_name, this.user_name) &&
					TextUtils.equals(info.address, this.address) &&
					TextUtils.equals(info.sex, this.sex) &&
					TextUtils.equals(info.face_url, this.face_url) &&
					TextUtils.equals(info.tel, this.tel) &&
					TextUtils.equals(info.deal_scope, this.deal_scope) &&
					TextUtils.equals(info.certificate_url, this.certificate_url)
					&& TextUtils.equals(info.medical_type, this.medical_type))
				return true;
		} 
		// Reached when o is another type or when one of the ten profile strings differs; id,
		// account and doctor_online never change the result.
		return false;
	}

	/**
	 * Equal objects have the same phone, so it serves as the hash.
	 */
	@Override
	public int hashCode() {
		// A null phone hashes to 0, which agrees with TextUtils.equals treating two null phones as
		// equal.
		return phone == null ? 0 : phone.hashCode();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This sequence is the parcel layout: createFromParcel reads the same twenty strings in
		// the same order, so inserting a field on only one side shifts every later value.
		dest.writeString(account);
		dest.writeString(name);
		dest.writeString(success_num);
		dest.writeString(tel);
		dest.writeString(sex);
		dest.writeString(ranking);
		dest.writeString(id);
		dest.writeString(pid);
		dest.writeString(address);
		dest.writeString(face_url);
		dest.writeString(certificate_url);
		dest.writeString(certificate_url1);
		dest.writeString(certificate_url2);
		dest.writeString(deal_scope);
		dest.writeString(user_name);
		dest.writeString(medical_type);
		dest.writeString(phone);
		dest.writeString(delivery_time);
		dest.writeString(delivery_standard);
		dest.writeString(sale_info);

		// The list is written last, after all the strings, and createFromParcel reads it last.
		dest.writeList(doctor_online);
		
	}
    /**
     * Android locates this creator by the public static field name CREATOR when unparcelling.
     */
    public static final Parcelable.Creator<PharmacyInfo> CREATOR = new Parcelable.Creator<PharmacyInfo>() {

        @Override
        public PharmacyInfo createFromParcel(Parcel source) {
            PharmacyInfo info = new PharmacyInfo();
            info.account = source.readString();
            info.name = source.readString();
            info.success_num = source.readString();
            info.tel = source.readString();
            info.sex = source.readString();
            info.ranking = source.readString();
            info.id = source.readString();
            info.pid = source.readString();
            info.address = source.readString();
            info.face_url = source.readString();
            info.certificate_url = source.readString();
            info.certificate_url1 = source.readString();
            info.certificate_url2 = source.readString();
            info.deal_scope = source.readString();
            info.user_name = source.readString();
            info.medical_type = source.readString();
            info.phone = source.readString();
            info.delivery_time = source.readString();
            info.delivery_standard = source.readString();
            info.sale_info = source.readString();
			// The class loader lets Parcel resolve the ShortOnLineDoctorInfo elements; password is
			// not in the stream, so it stays null in the rebuilt object.
			info.doctor_online = source.readArrayList(ShortOnLineDoctorInfo.class.getClassLoader());
            return info;
        }

        @Override
        public PharmacyInfo[] newArray(int size) {
            return new PharmacyInfo[size];
        }
    };

	@Override
	public int describeContents() {
		// Zero says the parcel holds no file descriptors.
		return 0;
	}
	
	/**
	 * Exports every field except id, password and the two numbered certificate urls; user_name
	 * goes out under the key "username", and face_url, medical_type and certificate_url are read
	 * through their short-named getters.
	 */
	public String toJsonString(){
		JSONObject object = new JSONObject();
		object.put("account", getAccount());
		object.put("name", getName());
		object.put("certificate_url", getCertifurl());
		object.put("success_num", getSuccess_num());
		object.put("ranking", getRanking());
		object.put("deal_scope", getDeal_scope());
		object.put("face_url", getFaceurl());
		object.put("medical_type", getMedicaltype());
		object.put("phone", getPhone());
		object.put("tel", getTel());
		object.put("sex", getSex());
		object.put("pid", getPid());
		object.put("username", getUsername());
		object.put("address", getAddress());
		
		object.put("delivery_time",getDelivery_time());
		object.put("delivery_standard", getDelivery_standard());
		object.put("sale_info", getSale_info());
		JSONArray array = new JSONArray();
		// A null doctor list is replaced on this object by an empty one, so this call changes the
		// object's state; the JSON always carries a doctor_online array, empty in that case.
		if (doctor_online==null) {
			doctor_online = new ArrayList<ShortOnLineDoctorInfo>();
			array.addAll(doctor_online);
		}else {
			array.addAll(doctor_online);
		}
		
		object.put("doctor_online", array);
		
		return object.toJSONString();
		
	}
	
	public String getPid() {
		return pid;
	}
	
	public void setPid(String pid) {
		this.pid = pid;
	}

	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * getFaceurl/getFace_url and setFaceurl/setFace_url all use face_url; the Username/User_name,
	 * Medicaltype/Medical_type and Certifurl/Certificate_url pairs likewise share one field each,
	 * so either name reads or writes the same value.
	 */
	public String getFaceurl() {
		return face_url;
	}
	public void setFaceurl(String faceurl) {
		this.face_url = faceurl;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getSex() {
		return sex;
	}
	/**
	 * A second setter for sale_info that behaves like setSale_info; only getSale_info reads the
	 * value back.
	 */
	public void setSaleinfo(String saleinfo) {
		this.sale_info = saleinfo;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	
	public String getUsername() {
		return user_name;
	}
	public void setUsername(String username) {
		this.user_name = username;
	}
	
	public String getDeal_scope() {
		return deal_scope;
	}
	public void setDeal_scope(String deal_scope) {
		this.deal_scope = deal_scope;
	}
	
	
	public String getMedicaltype() {
		return medical_type;
	}
	public void setMedicaltype(String medicaltype) {
		this.medical_type = medicaltype;
	}
	
	
	public String getCertifurl() {
		return certificate_url;
	}
	public void setCertifurl(String certifurl) {
		this.certificate_url = certifurl;
	}
	
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	
	/**
	 * Static accessor for the serialization id; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getId() {
		return id;
	}
	public String getFace_url() {
		return face_url;
	}
	public void setFace_url(String face_url) {
		this.face_url = face_url;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getMedical_type() {
		return medical_type;
	}
	public void setMedical_type(String medical_type) {
		this.medical_type = medical_type;
	}
	public String getCertificate_url() {
		return certificate_url;
	}
	public void setCertificate_url(String certificate_url) {
		this.certificate_url = certificate_url;
	}
	
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getSuccess_num() {
		return success_num;
	}
	public void setSuccess_num(String success_num) {
		this.success_num = success_num;
	}
	public String getRanking() {
		return ranking;
	}
	public void setRanking(String ranking) {
		this.ranking = ranking;
	}
	public String getCertificate_url1() {
		return certificate_url1;
	}
	public void setCertificate_url1(String certificate_url1) {
		this.certificate_url1 = certificate_url1;
	}
	public String getCertificate_url2() {
		return certificate_url2;
	}
	public void setCertificate_url2(String certificate_url2) {
		this.certificate_url2 = certificate_url2;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	@Override
	public String toString() {
		// Covers every field, including the doctor list, whose entries print through their own
		// toString.
		return "PharmacyInfo [name=" + name + ", face_url=" + face_url + ", phone=" + phone + ", sex=" + sex
				+ ", user_name=" + user_name + ", deal_scope=" + deal_scope + ", medical_type=" + medical_type
				+ ", certificate_url=" + certificate_url + ", tel=" + tel + ", address=" + address + ", id=" + id
				+ ", pid=" + pid + ", account=" + account + ", password=" + password + ", success_num=" + success_num
				+ ", ranking=" + ranking + ", certificate_url1=" + certificate_url1 + ", certificate_url2="
				+ certificate_url2 + ", delivery_time=" + delivery_time + ", delivery_standard=" + delivery_standard
				+ ", sale_info=" + sale_info + ", doctor_online=" + doctor_online + "]";
	}
	
	
	
}
