/*
 * Walks the pharmacy's staff screens starting from its profile. setUp logs in, opens
 * MyDetailActivity and waits until its edit action is shown and its doctor grid is empty.
 * openManager goes from profile edit to ChangePharmacyInfoActivity, taps a manager row, builds the
 * manager screen from the intent that row started and waits for its rows. Each row is an EditText
 * naming a clerk or doctor, with a delete icon at its right end. Forms are filled through type,
 * fillClerk and fillDoctor, and results are checked against backend records found by phone. The
 * tests cover adding, editing and deleting clerks and doctors, form validation, saves while the
 * backend is stopped, and the doctor page opened from the profile grid.
 */
package com.bupt.pharmacyclient.activity;

import static com.bupt.pharmacyclient.TestSupport.byPhone;
import static com.bupt.pharmacyclient.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONObject;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.TestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.Backend;

/**
 * Jobs 21 to 23, from my info → 编辑: clerks (list, add with a preset avatar or a photo, edit,
 * delete), contracted doctors (list, add by form, edit, delete) and the doctor's page.
 */
@RunWith(RobolectricTestRunner.class)
public class ClerkOnLineDoctorManagerActivityTest {
	@Rule
	public final TestRule backend = TestSupport.backend();

	/**
	 * Parallel to VALUES: VALUES[i] is typed into FIELDS[i]. The validation test also expects its
	 * toasts in this same order.
	 */
	private static final int[] FIELDS = { R.id.input_name, R.id.input_age, R.id.input_phone, R.id.input_nickname,
			R.id.input_onlinedoctorsummary, R.id.input_specialist_area, R.id.input_medical_education,
			R.id.input_academic_achievement, R.id.input_industry_concept, R.id.input_consult_time,
			R.id.input_treat_address };
	private static final String[] VALUES = { "高峰", "45", "13700000099", "主任医师", "从医二十年", "心内科", "医学博士",
			"论文三十篇", "仁心仁术", "周末 9:00-17:00", "北京市海淀区学院路1号" };
	/**
	 * The profile controller stays alive for the whole test, so resuming it reloads the grid after
	 * the staff changes.
	 */
	private ActivityController<MyDetailActivity> profile;

	@Before
	public void setUp() throws Exception {
		profile = TestSupport.loginAndOpen("13800000010", MyDetailActivity.class);
		// The pharmacy starts with no contracted doctors, so a count of 0 is the loaded state.
		waitGrid(0);
	}

	private GridView grid() {
		return (GridView) profile.get().findViewById(R.id.onlinedoctors);
	}

	private void waitGrid(final int n) throws Exception {
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The edit action must be visible as well, so a count of 0 is accepted only once
				// the profile has loaded, not while the grid is still empty before loading.
				return profile.get().findViewById(R.id.tv_right_action).getVisibility() == View.VISIBLE
						&& grid().getAdapter().getCount() == n;
			}
		});
	}

	/** My info → 编辑 → 营业员管理 or 坐堂医管理; waits for the list's rows. */
	private ActivityController<ClerkOnLineDoctorManagerActivity> openManager(int row, int rows) throws Exception {
		profile.get().findViewById(R.id.tv_right_action).performClick();
		// row is either the clerk manager or the doctor manager entry. Both open the same manager
		// activity.
		TestSupport.follow(ChangePharmacyInfoActivity.class).findViewById(row).performClick();
		ActivityController<ClerkOnLineDoctorManagerActivity> c = Robolectric.buildActivity(
				ClerkOnLineDoctorManagerActivity.class, TestSupport.nextStarted()).setup();
		waitRows(c.get(), rows);
		return c;
	}

	private static LinearLayout rows(Activity manager) {
		return (LinearLayout) manager.findViewById(R.id.clerk_onlinedoctor_li);
	}

	private static String row(Activity manager, int i) {
		// Row text has the form "营业员： name" for clerks or "坐堂医生： name" for doctors.
		return ((EditText) rows(manager).getChildAt(i)).getText().toString();
	}

	private static void waitRows(final Activity manager, final int n) throws Exception {
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Requiring the loading bar to be hidden keeps the old row count from matching
				// while a reload is still running.
				return manager.findViewById(R.id.loading_bar).getVisibility() != View.VISIBLE
						&& rows(manager).getChildCount() == n;
			}
		});
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** Taps the delete icon at the right end of a row. */
	private static void tapRightIcon(View row) {
		long t = SystemClock.uptimeMillis();
		// The touch lands 2 px in from the right edge, where the delete icon sits, and not in the
		// middle, which would open the form instead.
		float x = row.getWidth() - 2, y = row.getHeight() / 2f;
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static void fillClerk(Activity form, String name, String phone, String number, String area) {
		type(form, R.id.input_name, name);
		type(form, R.id.clerk_phone, phone);
		type(form, R.id.clerk_number, number);
		type(form, R.id.addstaff, area);
	}

	/** Saves the clerk form, waits for it to close and hands its result back to the list, which reloads. */
	private static void saveClerk(Activity form, ActivityController<?> manager) throws Exception {
		form.findViewById(R.id.bt_next).performClick();
		TestSupport.waitFinished(form);
		// The pause, result and resume order lets the manager receive the result before it
		// resumes, and the resume reloads the rows.
		manager.pause();
		shadowOf(manager.get()).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		manager.resume();
	}

	private static void fillDoctor(Activity form) {
		for (int i = 0; i < FIELDS.length; i++) {
			type(form, FIELDS[i], VALUES[i]);
		}
		form.findViewById(R.id.input_sex).performClick();
		// Sex item 0 is stored as "男" and service item 1 as "电话咨询", as the add test asserts.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		form.findViewById(R.id.input_rvice_method).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
	}

	/** Opens a doctor's form from his row and waits until his fields are filled. */
	private static Activity openDoctor(Activity manager, int i) throws Exception {
		rows(manager).getChildAt(i).performClick();
		final Activity form = TestSupport.follow(AddOnLineDoctorActivity.class);
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// A non-empty name shows the record has loaded into the form, and the hidden bar
				// shows the request has ended.
				return form.findViewById(R.id.loading_bar).getVisibility() != View.VISIBLE && text(form, R.id.input_name).length() > 0;
			}
		});
		return form;
	}

	@Test
	public void clerksAddWithPresetAndPhotoEditAndDelete() throws Exception {
		ActivityController<ClerkOnLineDoctorManagerActivity> manager = openManager(R.id.clerk_manager, 0);
		assertEquals("添加新营业员", text(manager.get(), R.id.bt_next));

		manager.get().findViewById(R.id.bt_next).performClick();
		Activity form = TestSupport.follow(AddClerkActivity.class);
		fillClerk(form, "赵敏", "13600000011", "A01", "处方药柜台");
		form.findViewById(R.id.choose_avator).performClick();
		GridView avatars = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.grid);
		// The preset avatar popup offers nine choices. Item 1 is stored as face_boy_default2.png.
		assertEquals(9, avatars.getAdapter().getCount());
		avatars.performItemClick(null, 1, 1);
		saveClerk(form, manager);
		assertEquals("face_boy_default2.png", byPhone(Backend.clerks(), "13600000011").getString("face"));
		assertEquals("处方药柜台", byPhone(Backend.clerks(), "13600000011").getString("area"));
		waitRows(manager.get(), 1);
		assertEquals("营业员： 赵敏", row(manager.get(), 0));

		manager.get().findViewById(R.id.bt_next).performClick();
		form = TestSupport.follow(AddClerkActivity.class);
		fillClerk(form, "钱多", "13600000012", "A02", "非处方药");
		// A gallery photo is uploaded, so its stored face is non-empty and is not one of the
		// preset "_default" names.
		TestSupport.pickFromGallery(form, R.id.iv_photo_cast, 0xFF3366CC);
		saveClerk(form, manager);
		String face = byPhone(Backend.clerks(), "13600000012").getString("face");
		assertFalse(face.isEmpty() || face.contains("_default"));
		waitRows(manager.get(), 2);
		assertEquals("营业员： 钱多", row(manager.get(), 1));

		rows(manager.get()).getChildAt(0).performClick();
		form = TestSupport.follow(AddClerkActivity.class);
		assertEquals("13600000011", text(form, R.id.clerk_phone));
		// Comparing whole records after removing area shows the edit changed only that field.
		JSONObject before = byPhone(Backend.clerks(), "13600000011");
		type(form, R.id.addstaff, "中药柜台");
		saveClerk(form, manager);
		JSONObject after = byPhone(Backend.clerks(), "13600000011");
		assertEquals("中药柜台", after.remove("area"));
		before.remove("area");
		assertEquals(before, after);

		// a clerk stored without a face is edited too
		for (JSONObject c : Backend.clerks()) {
			if ("13600000011".equals(c.getString("phone"))) {
				c.remove("face");
			}
		}
		manager.pause().resume();
		waitRows(manager.get(), 2);
		rows(manager.get()).getChildAt(0).performClick();
		form = TestSupport.follow(AddClerkActivity.class);
		type(form, R.id.clerk_number, "A09");
		saveClerk(form, manager);
		assertEquals("A09", byPhone(Backend.clerks(), "13600000011").getString("number"));

		waitRows(manager.get(), 2);
		// Deleting the second row leaves only the first clerk, on the screen and in the backend.
		tapRightIcon(rows(manager.get()).getChildAt(1));
		waitRows(manager.get(), 1);
		assertEquals("营业员： 赵敏", row(manager.get(), 0));
		assertEquals(1, Backend.clerks().size());
	}

	@Test
	public void clerkFormRefusesEmptyFieldsBadPhoneAndNoAvatar() throws Exception {
		ActivityController<ClerkOnLineDoctorManagerActivity> manager = openManager(R.id.clerk_manager, 0);
		manager.get().findViewById(R.id.bt_next).performClick();
		Activity form = TestSupport.follow(AddClerkActivity.class);
		// Each case makes one field empty or wrong. The last case is valid except that no avatar
		// was chosen. The expected toasts follow the order in which the form checks its fields.
		String[][] cases = { { "", "13600000011", "A01", "柜台", "负责人姓名不能为空" },
				{ "赵敏", "", "A01", "柜台", "手机号不能为空" }, { "赵敏", "1360000", "A01", "柜台", "请输入正确的手机号" },
				{ "赵敏", "13600000011", "", "柜台", "工号不能为空" }, { "赵敏", "13600000011", "A01", "", "负责区域不能为空" },
				{ "赵敏", "13600000011", "A01", "柜台", "请选择头像" } };
		for (String[] c : cases) {
			fillClerk(form, c[0], c[1], c[2], c[3]);
			form.findViewById(R.id.bt_next).performClick();
			assertEquals(c[4], ShadowToast.getTextOfLatestToast());
		}
		// No case reaches a save, so the form stays open and the backend has no clerks.
		assertFalse(form.isFinishing());
		assertTrue(Backend.clerks().isEmpty());
	}

	@Test
	public void doctorAddedByFormShowsInGridEditsOnlyMottoAndIsDeleted() throws Exception {
		ActivityController<ClerkOnLineDoctorManagerActivity> manager = openManager(R.id.onlinedoctor_manager, 0);
		assertEquals("添加新坐堂医生", text(manager.get(), R.id.bt_next));
		manager.get().findViewById(R.id.bt_next).performClick();
		Activity form = TestSupport.follow(AddOnLineDoctorActivity.class);
		fillDoctor(form);
		TestSupport.pickFromGallery(form, R.id.iv_photo_default, 0xFF22AA44);
		TestSupport.pickLicence(form, 0xFFAA8822);
		form.findViewById(R.id.bt_commit).performClick();
		TestSupport.waitFinished(form);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		JSONObject saved = byPhone(Backend.doctors(), "13700000099");
		// containsValue checks that every typed value was stored under some key. The asserts below
		// pin the keys whose names differ from their fields.
		for (String v : VALUES) {
			assertTrue(v, saved.containsValue(v));
		}
		assertEquals("心内科", saved.getString("specialist"));
		assertEquals("论文三十篇", saved.getString("scholarship"));
		assertEquals("男", saved.getString("sex"));
		assertEquals("电话咨询", saved.getString("service_mode"));
		// Both uploaded pictures are stored as .jpg names.
		assertTrue(saved.getString("face").endsWith(".jpg") && saved.getString("certificate").endsWith(".jpg"));

		manager.pause().resume();
		waitRows(manager.get(), 1);
		assertEquals("坐堂医生： 高峰", row(manager.get(), 0));
		// Resuming the profile reloads its grid, which now shows the new doctor.
		profile.pause().resume();
		waitGrid(1);

		Activity edit = openDoctor(manager.get(), 0);
		// The licence picture is hidden when an existing doctor is edited.
		assertEquals(View.GONE, edit.findViewById(R.id.license_iv).getVisibility());
		assertEquals("心内科", text(edit, R.id.input_specialist_area));
		assertEquals("论文三十篇", text(edit, R.id.input_academic_achievement));
		type(edit, R.id.input_industry_concept, "患者至上");
		edit.findViewById(R.id.bt_commit).performClick();
		TestSupport.waitFinished(edit);
		JSONObject edited = byPhone(Backend.doctors(), "13700000099");
		assertEquals("患者至上", edited.remove("motto"));
		saved.remove("motto");
		// Apart from motto, the edited record equals the one saved at creation.
		assertEquals(saved, edited);

		manager.pause().resume();
		waitRows(manager.get(), 1);
		tapRightIcon(rows(manager.get()).getChildAt(0));
		waitRows(manager.get(), 0);
		profile.pause().resume();
		waitGrid(0);
	}

	@Test
	public void doctorEditOfOnlyTheLandlineIsSavedAndFailuresKeepTheForm() throws Exception {
		// Linking the doctor's id directly in the backend gives the manager one row without using
		// the form.
		Backend.pharmacy("13800000010").getJSONArray("doctors").add(byPhone(Backend.doctors(), "13700000003").getString("id"));
		ActivityController<ClerkOnLineDoctorManagerActivity> manager = openManager(R.id.onlinedoctor_manager, 1);

		// his record does not load: typing and saving send nothing
		Backend.stop();
		rows(manager.get()).getChildAt(0).performClick();
		Activity failed = TestSupport.follow(AddOnLineDoctorActivity.class);
		TestSupport.waitLoaded(failed);
		type(failed, R.id.input_tel, "010-88886666");
		failed.findViewById(R.id.bt_commit).performClick();
		assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
		assertFalse(failed.isFinishing());
		Backend.start();

		Activity edit = openDoctor(manager.get(), 0);
		type(edit, R.id.input_tel, "010-88886666");
		// a save that fails keeps the form and its edits for another try
		Backend.stop();
		edit.findViewById(R.id.bt_commit).performClick();
		TestSupport.waitToast("上传失败");
		TestSupport.waitLoaded(edit);
		assertFalse(edit.isFinishing());
		Backend.start();
		edit.findViewById(R.id.bt_commit).performClick();
		TestSupport.waitFinished(edit);
		assertEquals("010-88886666", byPhone(Backend.doctors(), "13700000003").getString("tel"));
	}

	@Test
	public void doctorFormRefusesEachEmptyFieldBadPhoneAndMissingPictures() throws Exception {
		ActivityController<ClerkOnLineDoctorManagerActivity> manager = openManager(R.id.onlinedoctor_manager, 0);
		manager.get().findViewById(R.id.bt_next).performClick();
		Activity form = TestSupport.follow(AddOnLineDoctorActivity.class);
		String[] toasts = { "负责人姓名不能为空", "年龄不能为空", "手机号不能为空", "职称不能为空", "坐堂医简介不能为空", "擅长方向不能为空",
				"医学教育不能为空", "学术成就不能为空", "行业理念不能为空", "咨询时间不能为空", "诊疗地址不能为空" };
		// Each round refills the whole form and then blanks only FIELDS[i], so the toast shows the
		// check for that one field.
		for (int i = 0; i < FIELDS.length; i++) {
			fillDoctor(form);
			type(form, FIELDS[i], "");
			form.findViewById(R.id.bt_commit).performClick();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
		// Sex and service method are blanked by typing an empty text, and the phone is given only
		// 7 digits.
		int[] ids = { R.id.input_sex, R.id.input_rvice_method, R.id.input_phone };
		String[] bad = { "", "", "1370000" };
		String[] msgs = { "请选择性别", "请选择服务方式", "请输入正确的手机号" };
		for (int i = 0; i < ids.length; i++) {
			fillDoctor(form);
			type(form, ids[i], bad[i]);
			form.findViewById(R.id.bt_commit).performClick();
			assertEquals(msgs[i], ShadowToast.getTextOfLatestToast());
		}
		// With every field valid, the avatar is checked first, then the licence.
		fillDoctor(form);
		form.findViewById(R.id.bt_commit).performClick();
		assertEquals("头像未选择或者选择出错", ShadowToast.getTextOfLatestToast());
		TestSupport.pickFromGallery(form, R.id.iv_photo_default, 0xFF22AA44);
		form.findViewById(R.id.bt_commit).performClick();
		assertEquals("证件未选择或者选择出错", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		// No validation failure saved anything, so the backend has no doctor with this phone.
		assertNull(byPhone(Backend.doctors(), "13700000099"));
	}

	@Test
	public void doctorPageFromProfileGridShowsHisFieldsAndDials() throws Exception {
		JSONObject d = byPhone(Backend.doctors(), "13700000001");
		// The doctor is linked directly in the backend, and resuming the profile loads it into the
		// grid.
		Backend.pharmacy("13800000010").getJSONArray("doctors").add(d.getString("id"));
		profile.pause().resume();
		waitGrid(1);
		grid().performItemClick(null, 0, 0);
		final Activity page = TestSupport.follow(OnlineDoctorDetailActivity.class);
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text(page, R.id.onlinedoctor_name).length() > 0;
			}
		});
		assertEquals("王建国", text(page, R.id.onlinedoctor_name));
		assertEquals(d.getString("specialist") + " 主任医师", text(page, R.id.onlinedoctor_major));
		// The pharmacy line joins the pharmacy's name and the doctor's service mode with no
		// separator.
		assertEquals("康宁大药房" + d.getString("service_mode"), text(page, R.id.onlinedoctor_pharmacy));
		assertEquals("320", text(page, R.id.onlinedoctor_fans));
		assertEquals("心血管内科", text(page, R.id.good_skill));
		String[] keys = { "brief", "scholarship", "motto", "address", "consultation_time", "tel" };
		int[] views = { R.id.onlinedoctor_detail, R.id.onlinedoctor_achieve, R.id.onlinedoctor_idea, R.id.onlinedoctor_address,
				R.id.onlinedoctor_time, R.id.onlinedoctor_phone };
		// The six text fields show the backend values of their keys unchanged.
		for (int i = 0; i < keys.length; i++) {
			assertEquals(d.getString(keys[i]), text(page, views[i]));
		}
		assertEquals(5f, ((RatingBar) page.findViewById(R.id.onlinedoctor_level)).getRating(), 0f);
		page.findViewById(R.id.icon_call).performClick();
		Intent call = TestSupport.nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call intent dials the doctor's own phone.
		assertEquals("tel:13700000001", call.getDataString());
	}
}
