package com.bupt.pharmacyclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.TestSupport;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Job 19: the pharmacy profile with its rating and contracted doctors. */
@RunWith(RobolectricTestRunner.class)
public class MyDetailActivityTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.resetPreferences();
		Backend.start();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	/** Logs in and opens my info as the side menu does; waits for the profile to load. */
	static ActivityController<MyDetailActivity> openProfile(String phone) throws Exception {
		TestSupport.login(phone, "abc123");
		ActivityController<MyDetailActivity> c = Robolectric.buildActivity(MyDetailActivity.class).setup();
		waitLoaded(c.get());
		return c;
	}

	static void waitLoaded(final Activity a) throws Exception {
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return a.isFinishing() || text(a, R.id.medicine_name).length() > 0;
			}
		});
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsProfileRatingAndDoctorsAndOpensADoctor() throws Exception {
		JSONObject doctor = Backend.doctors().get(1);
		Backend.pharmacy("13800000010").getJSONArray("doctors").add(Backend.doctors().get(0).getString("id"));
		Backend.pharmacy("13800000010").getJSONArray("doctors").add(doctor.getString("id"));
		Activity a = openProfile("13800000010").get();

		assertEquals("康宁大药房", text(a, R.id.medicine_name));
		assertEquals("北京市东城区东长安街1号", text(a, R.id.medicine_address));
		assertEquals("中西成药、医疗器械", text(a, R.id.deal_scope));
		assertEquals("零售药店", text(a, R.id.medicine_type));
		assertEquals("010-62280001", text(a, R.id.medicine_tel));
		assertEquals("满50元30分钟配送", text(a, R.id.delivery));
		assertEquals("会员购药九折", text(a, R.id.sale_info));
		assertEquals("12", text(a, R.id.doctorDetail_totalNum));
		assertEquals(4.5f, ((RatingBar) a.findViewById(R.id.medicine_level)).getRating(), 0.01f);
		assertEquals("2", text(a, R.id.onlinedoctors_num));
		assertEquals("编辑", text(a, R.id.tv_right_action));

		GridView grid = (GridView) a.findViewById(R.id.onlinedoctors);
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		Intent intent = TestSupport.nextStarted();
		assertEquals(OnlineDoctorDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(doctor.getString("id"), intent.getStringExtra("onlinedoctorid"));
	}

	@Test
	public void noneOrEmptyDeliveryAndSaleShowNone() throws Exception {
		Backend.pharmacy("13800000010").put("delivery_standard", "无");
		Backend.pharmacy("13800000010").put("sale_info", "null");
		Activity a = openProfile("13800000010").get();
		assertEquals("无", text(a, R.id.delivery));
		assertEquals("无", text(a, R.id.sale_info));

		a = openProfile("13800000020").get();
		assertEquals("新开药房", text(a, R.id.medicine_name));
		assertEquals("无", text(a, R.id.delivery));
		assertEquals("无", text(a, R.id.sale_info));
	}

	@Test
	public void failureShowsTheMessageAndCloses() throws Exception {
		TestSupport.login("13800000010", "abc123");
		Backend.pharmacy("13800000010").put("id", "closed");
		Backend.pharmacy("13800000010").put("phone", "closed");
		Activity a = Robolectric.buildActivity(MyDetailActivity.class).setup().get();

		waitLoaded(a);
		assertTrue(a.isFinishing());
		assertEquals("药店不存在", ShadowToast.getTextOfLatestToast());
	}
}
