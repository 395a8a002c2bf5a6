/*
 * Robolectric tests walk through registration: step one checks the phone, code and password, step
 * two the profile and head picture, and step three the licence. They also cover editing the
 * profile in RegisterSecActivity opened with from_type 2. Local checks are tested one at a time,
 * each producing its own toast before the next field is filled. The full registration runs from
 * the login screen to the main screen. It then checks the backend record, the images fetched back
 * by their upload keys and the stored account, and finally logs in again with the new account. An
 * EventBus subscriber records any UpdateInfoEvent, so the edit tests can see whether a profile
 * update was posted.
 */
package com.bupt.pharmacyclient.activity;

import static com.bupt.pharmacyclient.TestSupport.tap;
import static com.bupt.pharmacyclient.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.TestSupport;
import com.bupt.pharmacyclient.event.UpdateInfoEvent;
import com.bupt.pharmacyclient.model.PharmacyInfo;

import backend.Backend;
import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

/** Jobs 3, 4, 5: registering in three steps; job 33: editing the profile (RegisterSecActivity, from_type 2). */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
	@Rule
	public final TestRule backend = TestSupport.backend();
	/**
	 * A phone number that has not registered, used for the sign-up flow.
	 */
	private static final String PHONE = "13800000001";
	/**
	 * The last UpdateInfoEvent received during the test, left null when none is posted.
	 */
	private UpdateInfoEvent posted;

	@Before
	public void setUp() {
		// Registering per test and unregistering in tearDown keeps this instance from receiving
		// events posted in other tests.
		EventBus.getDefault().register(this);
	}

	@After
	public void tearDown() {
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus 2.x finds subscriber methods by the public onEvent name and parameter type, so this
	 * method must keep that signature.
	 */
	public void onEvent(UpdateInfoEvent event) {
		posted = event;
	}

	private static EditText field(Activity a, int id) {
		return (EditText) a.findViewById(id);
	}

	private static void chooseInPicker(int item) {
		// Taps the item at the given index in the most recently shown picker dialog.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	private static void assertToast(Activity a, int tip) {
		assertEquals(a.getString(tip), ShadowToast.getTextOfLatestToast());
	}

	/** The image the server serves for an upload key. */
	private static Bitmap fetch(String key, int type) throws Exception {
		// Builds the server's getUrl request from the upload key and type. This file uses type 2
		// for the head picture and type 1 for the licence.
		InputStream in = new URL("http://www.pharmacy.example/index.php?m=UploadCertification&a=getUrl&url=" + key
				+ "&type=" + type).openStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0;) {
			out.write(b, 0, n);
		}
		in.close();
		// decodeByteArray returns null when the bytes are not an image, which the callers' null
		// checks turn into a failure.
		return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
	}

	/** Login → 注册 → step 1, with the phone typed in. */
	private static Activity openStepOne(String phone) throws Exception {
		Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.tv_regist_num).performClick();
		Activity fir = TestSupport.follow(RegisterFirActivity.class);
		field(fir, R.id.input_phoneNum).setText(phone);
		return fir;
	}

	/** The intent step 1 starts step 2 with. */
	private static Intent toStepTwo() {
		// Copies the extras that step one passes on: from_type 1 for registration, plus the phone
		// and password.
		return new Intent(RuntimeEnvironment.getApplication(), RegisterSecActivity.class).putExtra("from_type", 1)
				.putExtra("phone", PHONE).putExtra("pwd", "abc123");
	}

	private static void fillProfile(Activity sec) {
		field(sec, R.id.input_hostpital).setText("康安药店");
		field(sec, R.id.input_name).setText("王明");
		tap(sec.findViewById(R.id.input_sex));
		// Item 1 of the sex picker shows as "女" and is sent as sex "0".
		chooseInPicker(1);
		// Setting the area code first lets the watcher add the dash, and the append then yields
		// "010-12345678".
		field(sec, R.id.input_tel).setText("010");
		field(sec, R.id.input_tel).append("12345678");
		field(sec, R.id.input_address).setText("北京市海淀区中关村1号");
		field(sec, R.id.input_medicaltype).setText("零售药店");
		field(sec, R.id.input_specialty).setText("中西成药");
	}

	// ---- job 3

	@Test
	public void stepOneChecks() throws Exception {
		Activity fir = openStepOne("");
		View next = fir.findViewById(R.id.bt_next);
		// With an empty phone, the get-code button starts out disabled.
		assertFalse(fir.findViewById(R.id.get_check_code).isEnabled());
		next.performClick();
		assertToast(fir, R.string.tips_input_null_phone);
		// Eleven digits starting with 12 are rejected as an invalid number.
		field(fir, R.id.input_phoneNum).setText("12800000001");
		next.performClick();
		assertToast(fir, R.string.login_invalid_input);
		fir.findViewById(R.id.get_check_code).performClick();
		assertToast(fir, R.string.login_invalid_input);

		field(fir, R.id.input_phoneNum).setText("13800000010");
		// This number is already registered, so asking for a code shows the account-exists toast
		// and the server issues no code.
		TestSupport.askCode(fir);
		assertToast(fir, R.string.account_exit_tips);
		assertNull(Backend.lastCode("13800000010"));

		field(fir, R.id.input_phoneNum).setText(PHONE);
		// Step one checks in a fixed order: phone, then check code, then password presence, then
		// password validity. A five-character password is rejected here, while "abc123" passes
		// later.
		next.performClick();
		assertToast(fir, R.string.tips_input_null_check_code);
		field(fir, R.id.input_check_code).setText("000000");
		next.performClick();
		assertToast(fir, R.string.tips_input_null_pwd);
		field(fir, R.id.input_pwd).setText("abc12");
		next.performClick();
		assertToast(fir, R.string.tips_invalid_pwd);
		// None of these local rejections reaches the server, so the loading bar never appears.
		assertEquals(View.GONE, fir.findViewById(R.id.loading_bar).getVisibility());

		TestSupport.askCode(fir);
		// Picks whichever of the two codes differs from the one issued, so the code entered is
		// always wrong.
		field(fir, R.id.input_check_code).setText(Backend.lastCode(PHONE).equals("000000") ? "111111" : "000000");
		field(fir, R.id.input_pwd).setText("abc123");
		next.performClick();
		TestSupport.waitLoaded(fir);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		// When the server rejects the code, step two is not started.
		assertNull(shadowOf(fir).getNextStartedActivity());
	}

	// ---- job 4

	@Test
	public void stepTwoAndThreeChecks() throws Exception {
		Activity sec = Robolectric.buildActivity(RegisterSecActivity.class, toStepTwo()).setup().get();
		View next = sec.findViewById(R.id.bt_next);
		// Step two checks the name, then the address, then the pharmacy name, and each missing
		// field stops at its own toast.
		next.performClick();
		assertToast(sec, R.string.name_is_null);
		field(sec, R.id.input_name).setText("王明");
		next.performClick();
		assertToast(sec, R.string.position_is_null);
		field(sec, R.id.input_address).setText("北京市海淀区中关村1号");
		next.performClick();
		assertToast(sec, R.string.hostpital_is_null);
		field(sec, R.id.input_hostpital).setText("康安药店");
		// the watcher puts the dash after the area code as it is typed
		field(sec, R.id.input_tel).setText("0571");
		assertEquals("0571-", text(sec, R.id.input_tel));
		// a deleted dash stays deleted
		field(sec, R.id.input_tel).getText().delete(4, 5);
		assertEquals("0571", text(sec, R.id.input_tel));
		// An area code and dash with no number after it fails the phone check. Appending seven
		// digits passes, and the next check is for the head picture.
		field(sec, R.id.input_tel).append("-");
		next.performClick();
		assertToast(sec, R.string.login_invalid_input_tel);
		field(sec, R.id.input_tel).append("1234567");
		next.performClick();
		assertToast(sec, R.string.header_is_null);
		assertNull(shadowOf(sec).getNextStartedActivity());
		assertEquals(View.GONE, sec.findViewById(R.id.loading_bar).getVisibility());

		// Sends the step-two extras to step three, whose commit without a licence picture is
		// refused locally.
		Intent toThird = toStepTwo().setClass(RuntimeEnvironment.getApplication(), RegisterThirdActivity.class);
		Activity third = Robolectric.buildActivity(RegisterThirdActivity.class, toThird).setup().get();
		third.findViewById(R.id.bt_commit).performClick();
		assertToast(third, R.string.license_is_null);
		assertEquals(View.GONE, third.findViewById(R.id.loading_bar).getVisibility());
	}

	// ---- jobs 3 to 5: the whole registration from the login screen

	@Test
	public void registrationSendsTheCodeUploadsThePicturesSignsUpAndLogsIn() throws Exception {
		Activity fir = openStepOne(PHONE);
		Button getCode = (Button) fir.findViewById(R.id.get_check_code);
		TestSupport.askCode(fir);
		assertNotNull(Backend.lastCode(PHONE));
		assertFalse(getCode.isEnabled());
		// After a code is issued, the button shows a seconds countdown until the looper has run
		// for 61 seconds.
		assertTrue(getCode.getText().toString().matches("\\d+秒"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(getCode.isEnabled());
		assertEquals("获取验证码", getCode.getText().toString());
		field(fir, R.id.input_check_code).setText(Backend.lastCode(PHONE));
		field(fir, R.id.input_pwd).setText("abc123");
		fir.findViewById(R.id.bt_next).performClick();

		Activity sec = TestSupport.follow(RegisterSecActivity.class);
		assertEquals(1, sec.getIntent().getIntExtra("from_type", 0));
		assertEquals(PHONE, sec.getIntent().getStringExtra("phone"));
		assertEquals("abc123", sec.getIntent().getStringExtra("pwd"));
		// The delivery-time row is hidden when the screen is used for registration (from_type 1).
		assertEquals(View.GONE, sec.findViewById(R.id.layout_deliverytime).getVisibility());
		fillProfile(sec);
		assertEquals("女", text(sec, R.id.input_sex));
		TestSupport.pickFromGallery(sec, R.id.iv_photo_cast, Color.RED);
		sec.findViewById(R.id.bt_next).performClick();

		Activity third = TestSupport.follow(RegisterThirdActivity.class);
		Bundle b = third.getIntent().getExtras();
		assertEquals(PHONE, b.getString("phone"));
		assertEquals("abc123", b.getString("pwd"));
		assertEquals("康安药店", b.getString("name"));
		assertEquals("王明", b.getString("username"));
		assertEquals("0", b.getString("sex"));
		assertEquals("010-12345678", b.getString("tel"));
		assertEquals("北京市海淀区中关村1号", b.getString("address"));
		assertEquals("零售药店", b.getString("medicaltype"));
		assertEquals("中西成药", b.getString("dealscope"));
		// "faceurl" holds the upload key, not an image. Fetching it and finding a mostly red
		// centre pixel shows that the picture picked from the gallery is the one that was
		// uploaded.
		Bitmap head = fetch(b.getString("faceurl"), 2);
		assertNotNull(head);
		int p = head.getPixel(head.getWidth() / 2, head.getHeight() / 2);
		assertTrue(Color.red(p) > 200 && Color.green(p) < 60 && Color.blue(p) < 60);

		TestSupport.pickLicence(third, Color.BLUE);
		third.findViewById(R.id.bt_commit).performClick();
		// Committing step three signs up and logs in, which opens the main screen and finishes
		// step three.
		Intent main = TestSupport.nextStarted();
		assertEquals(PharmacyMainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(third.isFinishing());

		JSONObject ph = Backend.pharmacy(PHONE);
		assertEquals("康安药店", ph.getString("name"));
		assertEquals("王明", ph.getString("user_name"));
		assertEquals("北京市海淀区中关村1号", ph.getString("address"));
		assertEquals("010-12345678", ph.getString("tel"));
		assertEquals("0", ph.getString("sex"));
		assertNotNull(fetch(ph.getString("face_url"), 2));
		assertNotNull(fetch(ph.getString("certificate_url"), 1));
		// The stored uid must equal the backend id of the new pharmacy record.
		assertEquals(ph.getString("id"), AppSharedPreferencesHelper.getCurrentUid());
		assertEquals(PHONE, AppSharedPreferencesHelper.getCurrentAccount());

		// Clearing local state and logging in again shows that the new account works on the
		// server.
		TestSupport.resetPreferences();
		assertEquals(PharmacyMainActivity.class.getName(),
				TestSupport.login(PHONE, "abc123").getComponent().getClassName());
	}

	// ---- job 33

	private Activity openEdit() throws Exception {
		TestSupport.login("13800000010", "abc123");
		// from_type 2 opens RegisterSecActivity as the profile editor for the logged-in pharmacy.
		Intent edit = new Intent(RuntimeEnvironment.getApplication(), RegisterSecActivity.class).putExtra("from_type", 2);
		return Robolectric.buildActivity(RegisterSecActivity.class, edit).setup().get();
	}

	@Test
	public void editSavesTheChangedProfile() throws Exception {
		Activity sec = openEdit();
		assertEquals("编辑药店信息", text(sec, R.id.title));
		assertEquals("康宁大药房", text(sec, R.id.input_hostpital));
		assertEquals("男", text(sec, R.id.input_sex));
		assertEquals("北京市东城区东长安街1号", text(sec, R.id.input_address));
		tap(sec.findViewById(R.id.input_deliverytime));
		// Picker item 1 for delivery time and item 2 for the delivery standard become "1小时内" and
		// "满30元送" on the server.
		chooseInPicker(1);
		tap(sec.findViewById(R.id.input_delstandard));
		chooseInPicker(2);
		field(sec, R.id.input_saleinfo).setText("全场八折");
		field(sec, R.id.input_address).setText("北京市朝阳区建国路8号");
		sec.findViewById(R.id.bt_next).performClick();
		// The save is asynchronous, so the test waits for the screen to finish before it checks
		// the toast and backend.
		TestSupport.waitFinished(sec);
		assertToast(sec, R.string.info_edit_suc);

		JSONObject ph = Backend.pharmacy("13800000010");
		assertEquals("北京市朝阳区建国路8号", ph.getString("address"));
		assertEquals("1小时内", ph.getString("delivery_time"));
		assertEquals("满30元送", ph.getString("delivery_standard"));
		assertEquals("全场八折", ph.getString("sale_info"));
		// Fields left untouched, such as sex "1" and the name, must keep their values.
		assertEquals("1", ph.getString("sex"));
		assertEquals("康宁大药房", ph.getString("name"));
		// The saved profile is also stored locally as JSON, parsed back here into a PharmacyInfo.
		PharmacyInfo stored = JSON.parseObject(AppSharedPreferencesHelper.getDoctorInfo(), PharmacyInfo.class);
		assertEquals("北京市朝阳区建国路8号", stored.getAddress());
		assertEquals("1小时内", stored.getDelivery_time());
		assertEquals("北京市朝阳区建国路8号", posted.mInfo.getAddress());
	}

	@Test
	public void editWithNothingChangedSendsNothing() throws Exception {
		Activity sec = openEdit();
		// Snapshots the backend record so that any change made by pressing save with no edits can
		// be detected.
		String before = Backend.pharmacy("13800000010").toJSONString();
		sec.findViewById(R.id.bt_next).performClick();
		assertEquals("信息未修改", ShadowToast.getTextOfLatestToast());
		assertTrue(sec.isFinishing());
		assertEquals(before, Backend.pharmacy("13800000010").toJSONString());
		// With nothing changed, no update event is posted.
		assertNull(posted);
	}
}
