/*
 * Builds the form-field maps for the pharmacy client's server requests, one static method per
 * request, each returning a new ConcurrentHashMap from field name to string value. Callers pass in
 * ids, phone numbers and model objects; some methods also read the current account or uid from
 * AppSharedPreferencesHelper at call time, so those must run after that helper holds the signed-in
 * user. Because ConcurrentHashMap rejects null values, a null argument or getter result throws
 * NullPointerException from put, except where a method substitutes "". The only state shared
 * between calls is the request counter that buildGetOrderParam sends and advances.
 */
package com.bupt.pharmacyclient.request;

import android.util.Log;

import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.model.ClerkInfo;
import com.bupt.pharmacyclient.model.OnlineDoctorInfo;
import com.bupt.pharmacyclient.model.PharmacyInfo;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;


/**
 * Numbers go in as text via String.valueOf, and ConcurrentHashMap keeps no insertion order, so the
 * order of the put calls does not set the order in which the fields are read back.
 */
public class BuptRequestParamFactory

{

	/**
	 * Counter sent as the "count" field by buildGetOrderParam. It is private and changed only
	 * there, starting at 1 and rising by one per call for the life of the process. No method here
	 * resets it.
	 */
	private static int count = 1;
	/**
	 * The login map pairs the account and password with four device fields: imsi goes out as
	 * "sernumber", uuid as "uid", plus model and xinghao under their own names.
	 */
	public static ConcurrentHashMap<String, String> buildLoginParam(String account, String pwd, String imsi, String uuid, String model, String xinghao) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("phone", account);
		params.put("password", pwd);
		params.put("xinghao", xinghao);
		params.put("uid", uuid);
		params.put("sernumber", imsi);
		params.put("model", model);
		return params;
	}

	/**
	 * The uid argument is sent under "medicineid" and time under "endtime". The same key
	 * "medicineid" carries the caller's uid in most methods below.
	 */
	public static ConcurrentHashMap<String, String> buildOrderListParam(String time, String uid, String account, String pid) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("medicineid", uid);
		params.put("endtime", time);
		params.put("phone", account);
		params.put("pid", pid);
		return params;
	}

	/**
	 * The int type is turned into text, so a type of 2 is sent as "2".
	 */
	public static ConcurrentHashMap<String, String> buildGetCheckCodeParam(String phone, int type) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("phone", phone);
		params.put("type", String.valueOf(type));
		return params;
	}

	/**
	 * The account comes from AppSharedPreferencesHelper, not from an argument. Coordinates go
	 * through String.valueOf(double), so 39.9 becomes "39.9" but a tiny value such as 0.00001
	 * becomes "1.0E-5".
	 */
	public static ConcurrentHashMap<String, String> buildOnLineParam(double lat, double lng, String uid) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("account", AppSharedPreferencesHelper.getCurrentAccount());
		params.put("latitude", String.valueOf(lat));
		params.put("longitude", String.valueOf(lng));
		params.put("medicineid", uid);
		return params;
	}

	/**
	 * Unlike buildOnLineParam, this map takes the account from the caller and sends it under
	 * "phone", not "account".
	 */
	public static ConcurrentHashMap<String, String> buildGetOrderParam(double lat, double lng, String uid, String account) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("latitude", String.valueOf(lat));
		params.put("longitude", String.valueOf(lng));
		params.put("medicineid", uid);
		params.put("phone", account);
		// The counter's current value is sent before it is advanced: the first call in a process
		// sends "1", the next "2", and so on.
		params.put("count", String.valueOf(count));
		Log.i("GrabOrderFragment", "" + count);
		// Incremented after the value is logged and stored. Being an int, it would wrap to a
		// negative number after 2147483647 calls.
		count++;
		return params;
	}

	/**
	 * Identifies the order to grab together with the pharmacy's uid and the caller's account under
	 * "phone".
	 */
	public static ConcurrentHashMap<String, String> buildGrabOrderParam(String orderid, String uid, String account) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("medicineid", uid);
		params.put("orderid", orderid);
		params.put("phone", account);
		return params;
	}

	/**
	 * Sends the same two fields as buildExitParam: the given uid and the account read from
	 * AppSharedPreferencesHelper.
	 */
	public static ConcurrentHashMap<String, String> buildCloseCureParam(String uid) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("medicineid", uid);
		params.put("account", AppSharedPreferencesHelper.getCurrentAccount());
		return params;
	}

	/**
	 * Carries only the order id, with no uid or account.
	 */
	public static ConcurrentHashMap<String, String> buildFinishOrderParam(String orderid) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("orderid", orderid);
		return params;
	}

	/**
	 * Every PharmacyInfo getter used here must return non-null, or put throws. Unlike the update
	 * builders, registration sends the password, certifurl and device fields, and leaves out the
	 * delivery and sale fields.
	 */
	public static ConcurrentHashMap<String, String> buildRegisterParam(PharmacyInfo info, String pwd, String imsi, String uuid, String model, String xinghao) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("phone", info.getPhone());
		params.put("password", pwd);
		params.put("faceurl", info.getFaceurl());
		params.put("name", info.getName());
		params.put("sex", info.getSex());
		params.put("username", info.getUsername());
		params.put("dealscope", info.getDeal_scope());
		params.put("medicaltype", info.getMedicaltype());
		params.put("certifurl", info.getCertifurl());
		params.put("address", info.getAddress());
		params.put("tel", info.getTel());
		params.put("uid", uuid);
		params.put("sernumber", imsi);
		params.put("model", model);
		params.put("xinghao", xinghao);
		return params;
	}

	/**
	 * Takes medicineid from AppSharedPreferencesHelper instead of from info. It builds the same
	 * keys and values as buildChangePharmacyInfoParam, so a field added to one is not in the
	 * other.
	 */
	public static ConcurrentHashMap<String, String> buildUpdateParam(PharmacyInfo info) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("medicineid", AppSharedPreferencesHelper.getCurrentUid());
		params.put("phone", info.getPhone());
		params.put("faceurl", info.getFaceurl());
		params.put("name", info.getName());
		params.put("sex", info.getSex());
		params.put("username", info.getUsername());
		params.put("dealscope", info.getDeal_scope());
		params.put("medicaltype", info.getMedicaltype());
		params.put("address", info.getAddress());
		params.put("tel", info.getTel());
		params.put("deliverytime", info.getDelivery_time());
		params.put("delstandard", info.getDelivery_standard());
		params.put("saleinfo", info.getSale_info());
		return params;
	}

	/**
	 * The inviteCode argument is not sent. checkCodeUid is the value that goes out as "medicineid".
	 */
	public static ConcurrentHashMap<String, String> buildCheckVCodeParam(String phone, String inviteCode, String vcode, String checkCodeUid) {
		// The code is sent under "vCode", the same key buildForgetPwdParam uses.
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("phone", phone);
		params.put("vCode", vcode);
		params.put("medicineid", checkCodeUid);
		return params;
	}

	/**
	 * The uid is an argument while the account is read from AppSharedPreferencesHelper at call
	 * time.
	 */
	public static ConcurrentHashMap<String, String> buildExitParam(String uid) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("medicineid", uid);
		params.put("account", AppSharedPreferencesHelper.getCurrentAccount());
		return params;
	}

	/**
	 * The free-text body is sent as "content" with the stored uid. A null body throws rather than
	 * sending an empty message.
	 */
	public static ConcurrentHashMap<String, String> buildFeedBackParam(String body) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("content", body);
		params.put("medicineid", AppSharedPreferencesHelper.getCurrentUid());
		return params;
	}

	/**
	 * Sends the new password with the phone, vCode and uid, the last under "medicineid".
	 */
	public static ConcurrentHashMap<String, String> buildForgetPwdParam(String phone, String uid, String vcode, String pwd) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("medicineid", uid);
		params.put("vCode", vcode);
		params.put("password", pwd);
		params.put("phone", phone);
		return params;
	}

	/**
	 * The time value is sent as given under "time", with no formatting in this method.
	 */
	public static ConcurrentHashMap<String, String> buildCommentListParam(String time, String uid) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("time", time);
		params.put("medicineid", uid);
		return params;
	}

	/**
	 * Sends a fixed clienttype of "b" and the version string under "currentVersion".
	 */
	public static ConcurrentHashMap<String, String> buildCheckUpdateParam(String uid, String currenversion) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("clienttype", "b");
		params.put("currentVersion", currenversion);
		return params;
	}

	/**
	 * Sends the fixed clienttype "b" and no other field.
	 */
	public static ConcurrentHashMap<String, String> buildGetDownLoadUrlParam(String uid) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("clienttype", "b");
		return params;
	}

	/**
	 * The file content is passed through as a string under "imagecontent"; any encoding must be
	 * done by the caller. The type int is sent as text.
	 */
	public static ConcurrentHashMap<String, String> buildHeadImageFileContentUploadParam(String uid, String filecontent, int typeUploadHeader) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("imagecontent", filecontent);
		params.put("medicineid", uid);
		params.put("type", String.valueOf(typeUploadHeader));
		return params;
	}

	/**
	 * Builds the same three keys as the head image builder. The two calls differ only by the type
	 * number each caller passes.
	 */
	public static ConcurrentHashMap<String, String> buildLicenseImageFileContentUploadParam(String uid, String filecontent, int type) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("imagecontent", filecontent);
		params.put("medicineid", uid);
		params.put("type", String.valueOf(type));
		return params;
	}

	/**
	 * The second argument is sent under "medicineid".
	 */
	public static ConcurrentHashMap<String, String> buildGetOrderContentParam(String orderid, String medicinedid) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("orderid",orderid);
		params.put("medicineid", medicinedid);
		return params;
	}

	/**
	 * All three values go under their own keys ("resPaientPhone", "currentTime", "currentUid")
	 * with no "medicineid" field.
	 */
	public static ConcurrentHashMap<String, String> buildUploadPhoneNumberParam(String patientPhone, String currentTime, String currentUid) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("resPaientPhone", patientPhone);
		params.put("currentTime", currentTime);
		params.put("currentUid", currentUid);
		return params;
	}

	/**
	 * Uses the stored uid as "medicineid". Every OnlineDoctorInfo getter listed must be non-null.
	 * The result equals that of buildChangeOnLineDoctorInfoParam, and buildEditOnLineDoctorParam
	 * adds only "doctorid".
	 */
	public static ConcurrentHashMap<String, String> buildSaveOnLineDoctorInfoParam(OnlineDoctorInfo info) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("medicineid", AppSharedPreferencesHelper.getCurrentUid());
		params.put("name", info.getName());
		params.put("sex", info.getSex());
		params.put("age", info.getAge());
		params.put("phone", info.getPhone());
		params.put("tel", info.getTel());
		params.put("professional", info.getProfessional());
		params.put("good_at", info.getGood_at());
		params.put("brief", info.getBrief());
		params.put("specialist", info.getSpecialist());
		params.put("education", info.getEducation());
		params.put("scholarship", info.getScholarship());
		params.put("motto", info.getMotto());
		params.put("service_mode", info.getService_mode());
		params.put("consultation_time", info.getConsultation_time());
		params.put("address", info.getAddress());
		params.put("face", info.getFace());
		params.put("certificate", info.getCertificate());
		return params;
	}

	/**
	 * Produces the same map as buildUpdateParam for the same info and stored uid.
	 */
	public static ConcurrentHashMap<String, String> buildChangePharmacyInfoParam(PharmacyInfo info) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("medicineid", AppSharedPreferencesHelper.getCurrentUid());
		params.put("phone", info.getPhone());
		params.put("faceurl", info.getFaceurl());
		params.put("name", info.getName());
		params.put("sex", info.getSex());
		params.put("username", info.getUsername());
		params.put("dealscope", info.getDeal_scope());
		params.put("medicaltype", info.getMedicaltype());
		params.put("address", info.getAddress());
		params.put("tel", info.getTel());
		params.put("deliverytime", info.getDelivery_time());
		params.put("delstandard", info.getDelivery_standard());
		params.put("saleinfo", info.getSale_info());
		return params;
	}

	/**
	 * This overload takes only the phone and reads medicineid from the stored uid. The
	 * three-argument overload below also sends a clerk id.
	 */
	public static ConcurrentHashMap<String, String> buildDelClerkParam(String phone) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("phone", phone);
		params.put("medicineid", AppSharedPreferencesHelper.getCurrentUid());
		return params;
	}

	/**
	 * Joins the phones with "|" into one "phone" field. For ["13800000000","13900000000"] the
	 * builder holds "13800000000|13900000000|" (24 chars), and the trailing bar is removed.
	 */
	public static ConcurrentHashMap<String, String> AddStafffPhoneParam(ArrayList<String> addPhonelist) {
		StringBuilder phonesBuilder = new StringBuilder();
		// A null list entry is appended as the text "null", since StringBuilder.append does that
		// for a null String.
		for (String phone : addPhonelist) {
			phonesBuilder.append(phone).append("|");
		}
		// Any joined text shorter than 10 characters, trailing bar included, is dropped and an
		// empty string is sent. An empty list gives length 0, and a single "12345" gives "12345|"
		// (6 chars), so both send "".
		if (phonesBuilder.length() < 10) {
			phonesBuilder = new StringBuilder();
		} else {
			// Removes only the last "|". One 11-digit number gives "13800000000|" (12 chars),
			// which becomes "13800000000".
			phonesBuilder.deleteCharAt(phonesBuilder.length() - 1);
		}
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("phone", phonesBuilder.toString());
		params.put("medicineid", AppSharedPreferencesHelper.getCurrentUid());
		return params;
	}

	/**
	 * The phone argument is sent under "account", alongside the uid and pid.
	 */
	public static ConcurrentHashMap<String, String> buildGetPharmacyInfoParam(String uid, String phone, String pid) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("medicineid", uid);
		params.put("account", phone);
		params.put("pid", pid);
		return params;
	}

	/**
	 * The doctor id goes out under "doctor_id" with an underscore, while the detail and remove
	 * builders use "doctorid".
	 */
	public static ConcurrentHashMap<String, String> buildOnlineDoctorCommentListParam(String id, String time) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("doctor_id", id);
		params.put("time", time);
		return params;
	}

	/**
	 * buildGetOnLineDoctorByIdParam builds the same two keys but fixes patientid at "0".
	 */
	public static ConcurrentHashMap<String, String> buildOnlineDoctorDetailtParam(String id, String patientId) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("doctorid", id);
		params.put("patientid", patientId);
		return params;
	}

	/**
	 * Only the three location fields are guarded. A null province, city or town is sent as "", but
	 * a null pid, uid or page still throws from put.
	 */
	public static ConcurrentHashMap<String, String> GetQiaHaoOnLineDoctorsListParam(String pid, String uid, String province, String city, String town, String page) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("pid", pid);
		params.put("uid", uid);
		params.put("page", page);
		// Each of the three location checks maps null to "", so the server always receives the
		// provname, cityname and countyname keys.
		if (province != null) {
			params.put("provname", province);
		} else {
			params.put("provname", "");
		}
		if (city != null) {
			params.put("cityname", city);
		} else {
			params.put("cityname", "");
		}
		if (town != null) {
			params.put("countyname", town);
		} else {
			params.put("countyname", "");
		}
		return params;
	}

	/**
	 * Builds the same keys as buildAddQiaHaoOnLineDoctorParam minus doctorid and code; that method
	 * sends the code the server returns after this request.
	 */
	public static ConcurrentHashMap<String, String> buildAddQiaHaoOnLineDoctorGetCheckCodeParam(String uid, String phone) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("medicineid", uid);
		params.put("phone", phone);
		return params;
	}

	/**
	 * The code argument is sent under "code", not "vCode" as in the other verification builders.
	 */
	public static ConcurrentHashMap<String, String> buildAddQiaHaoOnLineDoctorParam(String uid, String doctorid, String code) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("medicineid", uid);
		params.put("doctorid", doctorid);
		params.put("code", code);
		return params;
	}

	/**
	 * Same fields and sources as buildSaveOnLineDoctorInfoParam, with medicineid from the stored
	 * uid.
	 */
	public static ConcurrentHashMap<String, String> buildChangeOnLineDoctorInfoParam(OnlineDoctorInfo info) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("medicineid", AppSharedPreferencesHelper.getCurrentUid());
		params.put("name", info.getName());
		params.put("sex", info.getSex());
		params.put("age", info.getAge());
		params.put("phone", info.getPhone());
		params.put("tel", info.getTel());
		params.put("professional", info.getProfessional());
		params.put("good_at", info.getGood_at());
		params.put("brief", info.getBrief());
		params.put("specialist", info.getSpecialist());
		params.put("education", info.getEducation());
		params.put("scholarship", info.getScholarship());
		params.put("motto", info.getMotto());
		params.put("service_mode", info.getService_mode());
		params.put("consultation_time", info.getConsultation_time());
		params.put("address", info.getAddress());
		params.put("face", info.getFace());
		params.put("certificate", info.getCertificate());
		return params;
	}

	/**
	 * Argument order is doctorid then uid, the reverse of the order in the map and in
	 * buildAddQiaHaoOnLineDoctorParam.
	 */
	public static ConcurrentHashMap<String, String> buildRemoveOnLineDoctorParam(String doctorid, String uid) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("medicineid", uid);
		params.put("doctorid", doctorid);
		return params;
	}

	/**
	 * The isGrabedOrder flag is passed as a string, so the caller chooses its text. The account
	 * comes from AppSharedPreferencesHelper.
	 */
	public static ConcurrentHashMap<String, String> GiveUpMedicineParam(String orderid, String medicineid, String isGrabedOrder) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("orderid", orderid);
		params.put("medicineid", medicineid);
		params.put("account", AppSharedPreferencesHelper.getCurrentAccount());
		params.put("isGrabedOrder", isGrabedOrder);
		return params;
	}


	/**
	 * Sends only the given name as "username". doGetUserByHuanXinName builds the identical map.
	 */
	public static ConcurrentHashMap<String, String> buildgetUserByHuanXinName(String tousername) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("username", tousername);
		return params;
	}

	/**
	 * Medicineid comes from the stored uid. Unlike buildEditClerkParam, a null face or other field
	 * throws here, and no clerk id is sent.
	 */
	public static ConcurrentHashMap<String, String> buildAddClerkParam(ClerkInfo mNewInfo) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("medicineid", AppSharedPreferencesHelper.getCurrentUid());
		params.put("name", mNewInfo.getName());
		params.put("sex", mNewInfo.getSex());
		params.put("number", mNewInfo.getNumber());
		params.put("area", mNewInfo.getArea());
		params.put("phone", mNewInfo.getPhone());
		params.put("face", mNewInfo.getFace());
		return params;
	}

	/**
	 * This overload takes the medicineid from the caller instead of from
	 * AppSharedPreferencesHelper, and adds "clerkid".
	 */
	public static ConcurrentHashMap<String, String> buildDelClerkParam(String medicineid, String clerkId, String phone) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("medicineid", medicineid);
		params.put("clerkid", clerkId);
		params.put("phone", phone);
		return params;
	}

	/**
	 * The uid is the only field.
	 */
	public static ConcurrentHashMap<String, String> buildGetClerkListParam(String uid) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("medicineid", uid);
		return params;
	}

	public static ConcurrentHashMap<String, String> buildEditClerkParam(ClerkInfo mNewInfo) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		// A null clerk id or face is sent as "" instead of throwing. The other ClerkInfo fields
		// have no such guard.
		params.put("clerkid", mNewInfo.getClerkid() == null ? "" : mNewInfo.getClerkid() );
		params.put("name", mNewInfo.getName());
		params.put("sex", mNewInfo.getSex());
		params.put("number", mNewInfo.getNumber());
		params.put("area", mNewInfo.getArea());
		params.put("phone", mNewInfo.getPhone());
		params.put("face", mNewInfo.getFace() == null ? "" : mNewInfo.getFace());
		params.put("medicineid",AppSharedPreferencesHelper.getCurrentUid());
		return params;
	}

	/**
	 * Adds "doctorid" from info.getId() to the fields of the save and change builders, so a null
	 * id throws.
	 */
	public static ConcurrentHashMap<String, String> buildEditOnLineDoctorParam(OnlineDoctorInfo info) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("medicineid", AppSharedPreferencesHelper.getCurrentUid());
		params.put("name", info.getName());
		params.put("sex", info.getSex());
		params.put("age", info.getAge());
		params.put("phone", info.getPhone());
		params.put("tel", info.getTel());
		params.put("professional", info.getProfessional());
		params.put("good_at", info.getGood_at());
		params.put("brief", info.getBrief());
		params.put("specialist", info.getSpecialist());
		params.put("education", info.getEducation());
		params.put("scholarship", info.getScholarship());
		params.put("motto", info.getMotto());
		params.put("service_mode", info.getService_mode());
		params.put("consultation_time", info.getConsultation_time());
		params.put("address", info.getAddress());
		params.put("face", info.getFace());
		params.put("certificate", info.getCertificate());
		params.put("doctorid",info.getId());
		return params;
	}

	/**
	 * Looks a clerk up by id alone, with no uid.
	 */
	public static ConcurrentHashMap<String, String> buildGetClerkInfoByClerkIdParam(String clerkid){
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("clerkid", clerkid);
		return params;
	}

	/**
	 * The caller supplies the medicineid here rather than using the stored uid.
	 */
	public static ConcurrentHashMap<String, String> buildGetOnLineDoctorListParam(String medicineid){
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("medicineid", medicineid);
		return params;
	}

	/**
	 * Mixes caller values for doctorid and phone with the stored uid for medicineid.
	 */
	public static ConcurrentHashMap<String, String> buildDelOnLineDoctorByIdParam(String id,String phone){
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("doctorid",id );
		params.put("phone",phone );
		params.put("medicineid",AppSharedPreferencesHelper.getCurrentUid());
		return params;
	}

	public static ConcurrentHashMap<String, String> buildGetOnLineDoctorByIdParam(String doctorid) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("doctorid",doctorid );
		// patientid is always "0" here; buildOnlineDoctorDetailtParam lets the caller set it.
		params.put("patientid","0");
		return params;
	}

	/**
	 * The priv string is sent as given under "member_priv".
	 */
	public static ConcurrentHashMap<String, String> doEditMemberPri(String uid, String priv) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("medicineid",uid);
		params.put("member_priv",priv);
		return params;
	}

	/**
	 * The phone argument is sent under "account", as in buildGetPharmacyInfoParam.
	 */
	public static ConcurrentHashMap<String, String> doGetMemberCount(String uid, String phone, String pid) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("medicineid",uid);
		params.put("account",phone);
		params.put("pid",pid);
		return params;
	}

	/**
	 * The uid is the only field.
	 */
	public static ConcurrentHashMap<String, String> doGetMemberTotalCount(String uid) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("medicineid",uid);
		return params;
	}

	/**
	 * The age argument is sent under "cate", and the two int bounds as "age1" and "age2". A range
	 * of 20 to 30 sends "20" and "30", with no check that start is at most end.
	 */
	public static ConcurrentHashMap<String, String> doGetMemberInfoList(String uid, String sex, String age, int rangeStart, int rangeEnd) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("medicineid",uid);
		params.put("sex",sex);
		params.put("cate",age);
		params.put("age1",String.valueOf(rangeStart));
		params.put("age2",String.valueOf(rangeEnd));
		return params;
	}

	/**
	 * The invite message is sent as the "msg" field with the phone number and uid.
	 */
	public static ConcurrentHashMap<String, String> doInviteNewMemberByNet(String uid, String phoneNum, String inviteMsg) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("medicineid",uid);
		params.put("phone",phoneNum);
		params.put("msg",inviteMsg);
		return params;
	}

	/**
	 * The medicineid is the only field.
	 */
	public static ConcurrentHashMap<String, String> doGetMemberPriFromNet(String medicineid) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("medicineid", medicineid);
		return params;
	}
	/**
	 * Builds the same single "username" field as buildgetUserByHuanXinName.
	 */
	public static ConcurrentHashMap<String, String> doGetUserByHuanXinName(String tousername) {
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("username", tousername);
		return params;
	}
}
