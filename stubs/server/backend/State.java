// Stands in for the app's backend: the in-memory data and every endpoint the app calls, keyed
// "m/a". Answers carry an int code (0 = success) and a message. Callers hold the lock on this object.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class State {

	static final int PAGE = 10;
	// form key, stored field (sign-up and profile edit)
	static final String[] PROFILE = { "name", "name", "sex", "sex", "username", "user_name", "dealscope", "deal_scope",
			"medicaltype", "medical_type", "faceurl", "face_url", "address", "address", "tel", "tel", "deliverytime",
			"delivery_time", "delstandard", "delivery_standard", "saleinfo", "sale_info" };
	static final String[] INFO = { "id", "pid", "account", "name", "phone", "sex", "user_name", "face_url", "deal_scope",
			"medical_type", "certificate_url", "tel", "address", "ranking", "delivery_time", "delivery_standard", "sale_info" };
	static final String[] DOCTOR = { "name", "sex", "age", "phone", "tel", "professional", "good_at", "brief", "specialist",
			"education", "scholarship", "motto", "service_mode", "consultation_time", "address" };

	final List<JSONObject> pharmacies = new ArrayList<JSONObject>();
	final List<JSONObject> clerks = new ArrayList<JSONObject>();
	final List<JSONObject> doctors = new ArrayList<JSONObject>();
	final List<JSONObject> members = new ArrayList<JSONObject>();
	final List<JSONObject> patients = new ArrayList<JSONObject>();
	final List<JSONObject> orders = new ArrayList<JSONObject>();
	final List<JSONObject> feedback = new ArrayList<JSONObject>();
	final List<JSONObject> invitations = new ArrayList<JSONObject>();
	final Map<String, byte[]> images = new HashMap<String, byte[]>();
	final Map<String, String> codes = new HashMap<String, String>();
	final Set<String> verified = new HashSet<String>();
	final JSONObject version;
	private final Random rnd = new Random();
	private final Map<String, Integer> seq = new HashMap<String, Integer>();
	private long lastEnd;
	private Map<String, String> q;

	State(File seedFile) throws IOException {
		JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(seedFile.toPath()), "UTF-8"));
		version = seed.getJSONObject("version");
		double lat = seed.getJSONArray("position").getDoubleValue(0), lng = seed.getJSONArray("position").getDoubleValue(1);
		for (Object o : seed.getJSONArray("patients")) {
			addPatient(((JSONObject) o).getString("phone"), ((JSONObject) o).getString("chat"));
		}
		for (Object o : seed.getJSONArray("doctors")) {
			JSONObject d = (JSONObject) seed.getJSONObject("doctorDefaults").clone();
			d.putAll((JSONObject) o);
			d.put("id", id("doctor"));
			d.put("face", store(Media.jpeg(0x3366CC + doctors.size() * 0x0F00)));
			d.put("certificate", store(Media.jpeg(0x999999)));
			d.put("attention", "0");
			d.put("platform", true);
			doctors.add(d);
		}
		for (Object o : seed.getJSONArray("pharmacies")) {
			JSONObject s = (JSONObject) o;
			JSONObject ph = newPharmacy(s.getString("phone"), s.getString("password"));
			ph.putAll(s);
			ph.remove("licence");
			ph.remove("done");
			ph.put("face_url", store(Media.jpeg(0x33AA66)));
			ph.put("certificate_url", s.getBooleanValue("licence") ? store(Media.jpeg(0xCC9933)) : "");
			ph.put("lat", lat);
			ph.put("lng", lng);
			for (int i = 0; i < s.getIntValue("done"); i++) {
				JSONObject order = addOrder(patients.get(i % patients.size()).getString("phone"), 2, "历史订单" + (i + 1), 1, lat, lng);
				order.put("ftime", format(System.currentTimeMillis() - (s.getIntValue("done") - i) * 3600000L));
				order.put("status", "done");
				order.put("taken_by", ph.getString("id"));
				order.put("endtime", nextEnd());
			}
		}
		for (Object o : seed.getJSONArray("orders")) {
			JSONObject s = (JSONObject) o;
			addOrder(s.getString("patient"), s.getIntValue("type"), s.getString("text"), s.getIntValue("seconds"),
					lat + s.getDoubleValue("north") / 111320, lng + s.getDoubleValue("east") / (111320 * Math.cos(Math.toRadians(lat))));
		}
		for (Object o : seed.getJSONArray("members")) {
			JSONObject m = (JSONObject) o;
			m.put("medicineid", byPhone(m.getString("pharmacy")).getString("id"));
			m.put("face", "");
			members.add(m);
		}
	}

	void addPatient(String phone, String chat) {
		patients.add(new JSONObject().fluentPut("phone", phone).fluentPut("chat", chat));
	}

	JSONObject addOrder(String patient, int type, String text, int seconds, double lat, double lng) {
		JSONObject o = new JSONObject();
		o.put("id", id("order"));
		o.put("patient_tel", patient);
		o.put("type", type);
		o.put("content", type == 1 ? base64(Media.amr(seconds)) : type == 3 ? base64(Media.jpeg(0xCC3333)) : text);
		o.put("voice_second", type == 1 ? seconds : 0);
		o.put("lat", lat);
		o.put("lng", lng);
		o.put("status", "open");
		o.put("taken_by", "");
		o.put("endtime", "");
		o.put("ftime", format(System.currentTimeMillis()));
		o.put("ignored", new JSONArray());
		orders.add(o);
		return o;
	}

	Object call(String key, Map<String, String> params) {
		q = params;
		JSONObject ph = find(pharmacies, "id", v("medicineid"));
		JSONObject o = find(orders, "id", v("orderid"));
		if (key.startsWith("Using/")) {
			return page(key);
		}
		switch (key) {
		case "Medicine/login":
			return login();
		case "Medicine/loginOut":
			if (ph != null) {
				ph.remove("session");
				ph.put("online", false);
			}
			return ok();
		case "Medicine/vCode": {
			ph = byPhone(v("phone"));
			if ("1".equals(v("type")) && ph != null) {
				return fail(101, "该手机号已注册");
			}
			if ("2".equals(v("type")) && ph == null) {
				return fail(102, "该手机号未注册");
			}
			sms(v("phone"));
			return ok().fluentPut("medicineid", ph == null ? "0" : ph.getString("id"));
		}
		case "Medicine/checkvCode":
			if (!v("vCode").equals(codes.get(v("phone")))) {
				return fail(1, "验证码错误");
			}
			verified.add(v("phone"));
			return ok();
		case "Medicine/changePassword":
			ph = byPhone(v("phone"));
			if (ph == null) {
				return fail(102, "该手机号未注册");
			}
			if (!v("vCode").equals(codes.get(v("phone")))) {
				return fail(1, "验证码错误");
			}
			if (v("password").length() == 0) {
				return fail(1, "密码不能为空");
			}
			codes.remove(v("phone"));
			ph.put("password", v("password"));
			return ok();
		case "Medicine/signUpPhone":
			if (byPhone(v("phone")) != null) {
				return fail(101, "该手机号已注册");
			}
			if (!verified.remove(v("phone"))) {
				return fail(1, "手机号未验证");
			}
			ph = newPharmacy(v("phone"), v("password"));
			profile(ph);
			ph.put("certificate_url", v("certifurl"));
			return ok().fluentPut("medicineid", ph.getString("id"));
		case "Medicine/editMedicineInfo":
			if (ph == null) {
				return fail(1, "药店不存在");
			}
			profile(ph);
			return ok().fluentPut("message", "修改成功");
		case "DoctorInfo/medicineInfo":
			ph = ph != null ? ph : byPhone(v("account"));
			if (ph == null) {
				return fail(1, "药店不存在");
			}
			return ok().fluentPut("medicine", info(ph)).fluentPut("clerk", clerkAccounts(ph));
		case "Medicine/MedicineOnline":
			if (ph == null) {
				return fail(1, "药店不存在");
			}
			locate(ph);
			ph.put("online", true);
			return ok().fluentPut("message", "上线成功");
		case "Medicine/MedicineOffline":
			if (ph == null) {
				return fail(1, "药店不存在");
			}
			ph.put("online", false);
			return ok().fluentPut("message", "下线成功");
		case "UploadCertification/uploadPhoto": {
			byte[] b = decode(v("imagecontent"));
			if (b == null || b.length == 0) {
				return fail(1, "图片为空");
			}
			return ok().fluentPut("url", store(b));
		}
		case "UploadCertification/getUrl":
			return images.get(v("url"));
		case "PullVoiceMedicine/pullVoice1":
			return pull(ph);
		case "PullVoiceMedicine/grap_order2":
			if (ph == null || o == null) {
				return fail(1, "订单不存在");
			}
			if (ph.getString("certificate_url").length() == 0) {
				return fail(-3, "审核未通过");
			}
			if (!"open".equals(o.getString("status"))) {
				return fail(1, "订单已被抢");
			}
			o.put("status", "taken");
			o.put("taken_by", ph.getString("id"));
			o.put("endtime", nextEnd());
			return ok().fluentPut("patienttel", o.getString("patient_tel"));
		case "PullVoiceMedicine/medicineGiveup":
			if (o == null) {
				return fail(1, "订单不存在").fluentPut("msg", "订单不存在");
			}
			o.getJSONArray("ignored").add(v("medicineid"));
			return ok().fluentPut("msg", "已忽略该订单");
		case "Order/completeOrder":
			if (o == null || !"taken".equals(o.getString("status"))) {
				return fail(1, "订单状态错误");
			}
			o.put("status", "done");
			return ok();
		case "Order/medicineOrder":
			return orderPage();
		case "Order/medicineOrderDetail":
			if (o == null || !v("medicineid").equals(o.getString("taken_by"))) {
				return fail(1, "订单不存在");
			}
			return ok().fluentPut("type", o.get("type")).fluentPut("content", o.get("content")).fluentPut("orderinfo",
					list(new JSONObject().fluentPut("patient_tel", o.get("patient_tel")).fluentPut("voice_second", o.getString("voice_second"))));
		case "Download/checkAndriodVersion": {
			boolean newer = compare(version.getString("version"), v("currentVersion")) > 0;
			return ok().fluentPut("version", version.getString("version")).fluentPut("content", version.getString("content"))
					.fluentPut("ismust", newer && version.getBooleanValue("ismust") ? "2" : "1");
		}
		case "Download/updateAndriodVersion":
			return ok().fluentPut("versionurl", "https://www.pharmacy-api.example/pharmacy_" + version.getString("version") + ".apk");
		case "Medicine/clerkList": {
			JSONArray a = new JSONArray();
			for (JSONObject c : clerks) {
				if (c.getString("medicineid").equals(v("medicineid"))) {
					a.add(c);
				}
			}
			return ok().fluentPut("clerk_data", a);
		}
		case "Medicine/addClerk": {
			if (ph == null) {
				return fail(1, "药店不存在");
			}
			if (clerk() != null) {
				return fail(1, "该店员已添加").fluentPut("phone", v("phone"));
			}
			JSONObject c = new JSONObject().fluentPut("id", id("clerk")).fluentPut("medicineid", ph.getString("id"));
			c.put("clerkid", c.getString("id"));
			copy(c, "name", "sex", "number", "area", "phone", "face");
			clerks.add(c);
			return ok().fluentPut("message", "添加成功");
		}
		case "Medicine/clerkEdit": {
			JSONObject c = clerk();
			if (c == null) {
				return fail(1, "店员不存在");
			}
			copy(c, "name", "sex", "number", "area", "phone", "face");
			return ok().fluentPut("message", "修改成功");
		}
		case "Medicine/delClerk": {
			JSONObject c = clerk();
			if (c == null) {
				return fail(1, "店员不存在");
			}
			clerks.remove(c);
			return ok().fluentPut("message", "删除成功");
		}
		case "DoctorInfo/MedicineDoctorList":
			if (ph == null) {
				return fail(1, "药店不存在");
			}
			return ok().fluentPut("doctor_info", doctorsOf(ph));
		case "DoctorInfo/saveDoctor": {
			if (ph == null) {
				return fail(1, "药店不存在");
			}
			if (find(doctors, "phone", v("phone")) != null) {
				return fail(1, "该手机号的医生已存在");
			}
			JSONObject d = new JSONObject().fluentPut("id", id("doctor")).fluentPut("level", 0).fluentPut("fans", 0)
					.fluentPut("attention", "0").fluentPut("platform", false);
			doctorFields(d);
			doctors.add(d);
			ph.getJSONArray("doctors").add(d.getString("id"));
			return ok().fluentPut("message", "添加成功");
		}
		case "DoctorInfo/doctorInfo": {
			JSONObject d = find(doctors, "id", v("doctorid"));
			if (d == null) {
				return fail(1, "医生不存在");
			}
			return ok().fluentPut("doctor_info", list(open(d)));
		}
		case "DoctorInfo/doctorEdit": {
			// the app's edit request may carry no doctorid: then the doctor is found by phone
			JSONObject d = find(doctors, q.containsKey("doctorid") ? "id" : "phone", v(q.containsKey("doctorid") ? "doctorid" : "phone"));
			if (d == null) {
				return fail(1, "医生不存在");
			}
			doctorFields(d);
			return ok().fluentPut("message", "修改成功");
		}
		case "DoctorInfo/delDoctor":
			if (ph == null || !ph.getJSONArray("doctors").remove(v("doctorid"))) {
				return fail(1, "医生不存在");
			}
			return ok().fluentPut("message", "删除成功").fluentPut("doctor_info", doctorsOf(ph));
		case "DoctorInfo/doctorList": {
			ph = find(pharmacies, "id", v("uid"));
			JSONArray a = new JSONArray();
			int skip = num(v("page")) * PAGE;
			for (JSONObject d : doctors) {
				if (d.getBooleanValue("platform") && (ph == null || !ph.getJSONArray("doctors").contains(d.getString("id")))
						&& skip-- <= 0 && a.size() < PAGE) {
					a.add(open(d));
				}
			}
			return ok().fluentPut("doctor_info", a);
		}
		case "DoctorInfo/sendCode":
			if (find(doctors, "phone", v("phone")) == null) {
				return fail(1, "医生不存在");
			}
			sms(v("phone"));
			return ok().fluentPut("message", "验证码已发送");
		case "DoctorInfo/medicineAddDoctor": {
			JSONObject d = find(doctors, "id", v("doctorid"));
			if (ph == null || d == null) {
				return fail(1, "医生不存在");
			}
			if (!v("code").equals(codes.get(d.getString("phone")))) {
				return fail(1, "验证码错误");
			}
			if (ph.getJSONArray("doctors").contains(d.getString("id"))) {
				return fail(1, "该医生已签约");
			}
			codes.remove(d.getString("phone"));
			ph.getJSONArray("doctors").add(d.getString("id"));
			return ok().fluentPut("message", "添加成功");
		}
		case "Medicine/memberCount":
			return ok().fluentPut("total_count", membersOf(v("medicineid")).size());
		case "Patient/getMemberPrivInfo":
			if (ph == null) {
				return fail(1, "药店不存在");
			}
			return ok().fluentPut("memberInfo", list(new JSONObject().fluentPut("member_priv", ph.getString("member_priv"))));
		case "Medicine/memberPrivEdit":
			if (ph == null) {
				return fail(1, "药店不存在");
			}
			ph.put("member_priv", v("member_priv"));
			return ok().fluentPut("message", "修改成功");
		case "MedicineList/memberList":
			return ph == null ? fail(1, "药店不存在") : memberList();
		case "Medicine/showMemberCount": {
			// leiji_count: phones invited so far; mon_add_count: phones invited this month
			if (ph == null) {
				return fail(1, "药店不存在");
			}
			int all = 0, month = 0;
			Calendar now = Calendar.getInstance(), c = Calendar.getInstance();
			for (JSONObject i : invitations) {
				if (i.getString("medicineid").equals(ph.getString("id"))) {
					all++;
					c.setTimeInMillis(i.getLongValue("time"));
					month += c.get(Calendar.YEAR) == now.get(Calendar.YEAR) && c.get(Calendar.MONTH) == now.get(Calendar.MONTH) ? 1 : 0;
				}
			}
			return ok().fluentPut("total_count", membersOf(ph.getString("id")).size()).fluentPut("leiji_count", all)
					.fluentPut("mon_add_count", month).fluentPut("member_encourage", ph.getString("member_encourage"))
					.fluentPut("vcode", ph.getString("vcode"));
		}
		case "Medicine/invitesMember": {
			int n = 0;
			for (String phone : v("phone").split("\\|")) {
				if (phone.length() > 0) {
					invitations.add(new JSONObject().fluentPut("medicineid", v("medicineid")).fluentPut("phone", phone)
							.fluentPut("msg", v("msg")).fluentPut("time", System.currentTimeMillis()));
					System.out.println("[backend] SMS to " + phone + ": " + v("msg"));
					n++;
				}
			}
			return n == 0 ? fail(1, "请添加手机号") : ok().fluentPut("message", "邀请已发送");
		}
		case "HuanXin/getUserByHuanXinName": {
			JSONObject p = find(patients, "chat", v("username"));
			p = p != null ? p : find(members, "chat", v("username"));
			if (p == null) {
				return fail(1, "用户不存在");
			}
			return ok().fluentPut("patient_data", list(new JSONObject().fluentPut("account", p.getString("phone"))));
		}
		case "Setup/medicine_feedback":
			if (v("content").trim().length() == 0) {
				return fail(1, "反馈内容为空");
			}
			feedback.add(new JSONObject().fluentPut("medicineid", v("medicineid")).fluentPut("content", v("content"))
					.fluentPut("time", System.currentTimeMillis()));
			return ok().fluentPut("message", "感谢您的反馈");
		default:
			return null;
		}
	}

	// -2 when the pharmacy is logged in (not logged out since) from a device whose sernumber differs
	// from this request's; the install id (uid) is not compared, since a reinstall changes it.
	private JSONObject login() {
		JSONObject ph = byPhone(v("phone"));
		if (ph == null) {
			return fail(1, "该账号不存在");
		}
		if (!ph.getString("password").equals(v("password"))) {
			return fail(1, "密码错误");
		}
		if (ph.containsKey("session") && !ph.getString("session").equals(v("sernumber"))) {
			return fail(-2, "该账号已在其他设备登录");
		}
		ph.put("session", v("sernumber"));
		JSONObject hx = new JSONObject().fluentPut("huanxin_name", ph.getString("huanxin_name")).fluentPut("huanxin_pwd",
				ph.getString("huanxin_pwd"));
		return ok().fluentPut("medicine", info(ph)).fluentPut("huanxin", ph.containsKey("huanxin_name") ? list(hx) : new JSONArray()).fluentPut("clerk", clerkAccounts(ph));
	}

	// the nearest open order this pharmacy has not ignored, measured from the position it sends
	private JSONObject pull(JSONObject ph) {
		if (ph == null || !ph.getBooleanValue("online")) {
			return fail(1, "药店未上线");
		}
		locate(ph);
		JSONObject best = null;
		double bd = 0;
		for (JSONObject o : orders) {
			if ("open".equals(o.getString("status")) && !o.getJSONArray("ignored").contains(ph.getString("id"))) {
				double d = distance(ph.getDoubleValue("lat"), ph.getDoubleValue("lng"), o.getDoubleValue("lat"), o.getDoubleValue("lng"));
				if (best == null || d < bd) {
					best = o;
					bd = d;
				}
			}
		}
		if (best == null) {
			return fail(1, "暂无订单");
		}
		return ok().fluentPut("order_id", best.getString("id")).fluentPut("type", best.get("type"))
				.fluentPut("content", best.get("content")).fluentPut("distance", (int) Math.round(bd))
				.fluentPut("voiceSecond", best.get("voice_second"));
	}

	// this pharmacy's taken orders, newest first, PAGE of them older than the endtime cursor ("0" = newest)
	private JSONObject orderPage() {
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject o : orders) {
			if (o.getString("taken_by").equals(v("medicineid"))) {
				mine.add(o);
			}
		}
		Collections.sort(mine, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(b.getLongValue("endtime"), a.getLongValue("endtime"));
			}
		});
		long cursor = Long.parseLong("0" + v("endtime").replaceAll("\\D", ""));
		JSONArray page = new JSONArray();
		for (JSONObject o : mine) {
			if ((cursor == 0 || o.getLongValue("endtime") < cursor) && page.size() < PAGE) {
				page.add(new JSONObject().fluentPut("order_id", o.get("id")).fluentPut("patient_tel", o.get("patient_tel"))
						.fluentPut("ftime", o.get("ftime")).fluentPut("endtime", o.get("endtime")));
			}
		}
		return ok().fluentPut("order_num", mine.size()).fluentPut("medicine_order", page);
	}

	// sex "全部" or "0"/"1", cate "全部" or a category, age within age1..age2
	private JSONObject memberList() {
		JSONArray data = new JSONArray(), hx = new JSONArray();
		for (JSONObject m : membersOf(v("medicineid"))) {
			int age = m.getIntValue("age");
			if (("全部".equals(v("sex")) || m.getString("sex").equals(v("sex")))
					&& ("全部".equals(v("cate")) || m.getString("category").equals(v("cate")))
					&& age >= num(v("age1")) && (q.get("age2") == null || age <= num(v("age2")))) {
				data.add(new JSONObject().fluentPut("name", m.get("name")).fluentPut("sex", m.get("sex"))
						.fluentPut("age", m.getString("age")).fluentPut("phone", m.get("phone")).fluentPut("face", m.get("face")));
				hx.add(new JSONObject().fluentPut("huanxin_name", m.get("chat")));
			}
		}
		return ok().fluentPut("member_data", data).fluentPut("hx_data", hx);
	}

	private String page(String key) {
		String[] p = "Using/medicine_using".equals(key) ? new String[] { "使用指南", "上线后，附近患者的购药需求会推送给您；抢单成功后请及时联系患者。" }
				: "Using/medicine_service".equals(key) ? new String[] { "服务条款", "使用本服务即表示您同意遵守平台的各项规则。" }
				: "Using/medicine_version".equals(key) ? new String[] { "版权信息", "本软件版权所有，保留一切权利。" }
				: "Using/medicine_contact".equals(key) ? new String[] { "联系我们", "客服电话：400-000-0000" } : null;
		if (p == null) {
			return null;
		}
		return "<html><head><meta charset=\"utf-8\"><title>" + p[0] + "</title></head><body><h3>" + p[0] + "</h3><p>" + p[1]
				+ "</p></body></html>";
	}

	JSONObject byPhone(String phone) {
		return find(pharmacies, "phone", phone);
	}

	private JSONObject newPharmacy(String phone, String password) {
		JSONObject ph = new JSONObject();
		for (String f : INFO) {
			ph.put(f, "");
		}
		ph.put("id", id("pharmacy"));
		ph.put("pid", "0");
		ph.put("account", phone);
		ph.put("phone", phone);
		ph.put("password", password);
		ph.put("ranking", "0");
		ph.put("member_priv", "");
		ph.put("member_encourage", "每成功邀请一位新会员，可获得积分奖励");
		ph.put("vcode", String.format("%06d", rnd.nextInt(1000000)));
		ph.put("huanxin_name", "pharmacy" + phone);
		ph.put("huanxin_pwd", Long.toHexString(rnd.nextLong()));
		ph.put("doctors", new JSONArray());
		ph.put("online", false);
		pharmacies.add(ph);
		return ph;
	}

	private JSONObject info(JSONObject ph) {
		JSONObject m = new JSONObject();
		for (String f : INFO) {
			m.put(f, ph.getString(f));
		}
		int done = 0;
		for (JSONObject o : orders) {
			done += ph.getString("id").equals(o.getString("taken_by")) && "done".equals(o.getString("status")) ? 1 : 0;
		}
		m.put("success_num", String.valueOf(done));
		JSONArray docs = new JSONArray();
		for (Object d : doctorsOf(ph)) {
			docs.add(new JSONObject().fluentPut("id", ((JSONObject) d).get("id")).fluentPut("name", ((JSONObject) d).get("name"))
					.fluentPut("face", ((JSONObject) d).get("face")));
		}
		m.put("doctor_online", docs);
		return m;
	}

	private JSONArray clerkAccounts(JSONObject ph) {
		JSONArray a = new JSONArray();
		for (JSONObject c : clerks) {
			if (c.getString("medicineid").equals(ph.getString("id"))) {
				a.add(new JSONObject().fluentPut("account", c.getString("phone")));
			}
		}
		return a;
	}

	// by clerkid, else by phone, within the pharmacy
	private JSONObject clerk() {
		for (JSONObject c : clerks) {
			if (c.getString("medicineid").equals(v("medicineid"))
					&& (v("clerkid").length() > 0 ? c.getString("id").equals(v("clerkid")) : c.getString("phone").equals(v("phone")))) {
				return c;
			}
		}
		return null;
	}

	private JSONArray doctorsOf(JSONObject ph) {
		JSONArray a = new JSONArray();
		for (Object id : ph.getJSONArray("doctors")) {
			JSONObject d = find(doctors, "id", (String) id);
			a.add(new JSONObject().fluentPut("id", d.get("id")).fluentPut("name", d.get("name")).fluentPut("phone", d.get("phone"))
					.fluentPut("face", d.get("face")));
		}
		return a;
	}

	// face and certificate come as Base64 pictures or as the keys of stored ones
	private void doctorFields(JSONObject d) {
		copy(d, DOCTOR);
		for (String f : new String[] { "face", "certificate" }) {
			String s = q.containsKey(f) ? v(f) : d.getString(f) == null ? "" : d.getString(f);
			byte[] b = images.containsKey(s) || !s.matches("[A-Za-z0-9+/=\\s]+") ? null : decode(s);
			d.put(f, b == null || b.length == 0 ? s : store(b));
		}
	}

	private static JSONObject open(JSONObject d) {
		JSONObject c = (JSONObject) d.clone();
		c.remove("platform");
		return c;
	}

	private List<JSONObject> membersOf(String medicineid) {
		List<JSONObject> a = new ArrayList<JSONObject>();
		for (JSONObject m : members) {
			if (m.getString("medicineid").equals(medicineid)) {
				a.add(m);
			}
		}
		return a;
	}

	private void profile(JSONObject ph) {
		for (int i = 0; i < PROFILE.length; i += 2) {
			if (q.containsKey(PROFILE[i])) {
				ph.put(PROFILE[i + 1], v(PROFILE[i]));
			}
		}
	}

	private void locate(JSONObject ph) {
		try {
			ph.put("lat", Double.parseDouble(v("latitude")));
			ph.put("lng", Double.parseDouble(v("longitude")));
		} catch (NumberFormatException e) {
			// no position sent: keep the last one
		}
	}

	private void copy(JSONObject to, String... keys) {
		for (String k : keys) {
			if (q.containsKey(k)) {
				to.put(k, v(k));
			}
		}
	}

	private void sms(String phone) {
		String code = String.format("%06d", rnd.nextInt(1000000));
		codes.put(phone, code);
		System.out.println("[backend] SMS code for " + phone + ": " + code);
	}

	private String store(byte[] b) {
		String key = "img" + id("image") + "x" + Integer.toHexString(rnd.nextInt(0xFFFFFF)) + ".jpg";
		images.put(key, b);
		return key;
	}

	Object apk(String path) {
		return path.equals("/pharmacy_" + version.getString("version") + ".apk") ? Media.apk(version.getString("version")) : null;
	}

	private String v(String k) {
		String s = q.get(k);
		return s == null ? "" : s;
	}

	private String id(String kind) {
		seq.put(kind, seq.containsKey(kind) ? seq.get(kind) + 1 : 1);
		return String.valueOf(seq.get(kind));
	}

	private String nextEnd() {
		lastEnd = Math.max(System.currentTimeMillis(), lastEnd + 1);
		return String.valueOf(lastEnd);
	}

	private static JSONObject find(List<JSONObject> list, String key, String value) {
		for (JSONObject j : list) {
			if (value != null && value.equals(j.getString(key))) {
				return j;
			}
		}
		return null;
	}

	private static JSONObject ok() {
		return new JSONObject().fluentPut("code", 0).fluentPut("message", "操作成功");
	}

	private static JSONObject fail(int code, String message) {
		return new JSONObject().fluentPut("code", code).fluentPut("message", message);
	}

	private static JSONArray list(Object item) {
		JSONArray a = new JSONArray();
		a.add(item);
		return a;
	}

	private static int num(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static int compare(String a, String b) {
		String[] x = a.replaceAll("[^0-9.]", "").split("\\."), y = b.replaceAll("[^0-9.]", "").split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int c = (i < x.length ? num(x[i]) : 0) - (i < y.length ? num(y[i]) : 0);
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	private static byte[] decode(String s) {
		try {
			return Base64.getMimeDecoder().decode(s);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	private static String base64(byte[] b) {
		return Base64.getEncoder().encodeToString(b);
	}

	private static String format(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
	}

	private static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}
}
