package com.bupt.pharmacyclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.TestSupport;
import com.bupt.pharmacyclient.model.OnlineDoctorInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.concurrent.Callable;

import backend.Backend;

/** Job 34: editing a doctor from his info, started by an explicit intent. */
@RunWith(RobolectricTestRunner.class)
public class ChangeOnLineDoctorInfoActivityTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.resetPreferences();
		Backend.start();
		TestSupport.login("13800000010", "abc123");
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	private static JSONObject doctor(String phone) {
		for (JSONObject d : Backend.doctors()) {
			if (phone.equals(d.getString("phone"))) {
				return (JSONObject) d.clone();
			}
		}
		return null;
	}

	private static Activity open(OnlineDoctorInfo info) {
		Intent intent = new Intent().putExtra("onlinedoctorinfo", (Serializable) info);
		return Robolectric.buildActivity(ChangeOnLineDoctorInfoActivity.class, intent).setup().get();
	}

	@Test
	public void editReachesDoctorEditAndCloses() throws Exception {
		JSONObject before = doctor("13700000002");
		final Activity screen = open(JSON.toJavaObject(before, OnlineDoctorInfo.class));
		assertEquals("李秀英", ((EditText) screen.findViewById(R.id.input_name)).getText().toString());
		((EditText) screen.findViewById(R.id.input_industry_concept)).setText("耐心细致");
		((EditText) screen.findViewById(R.id.input_treat_address)).setText("北京市丰台区丰台路9号");
		screen.findViewById(R.id.bt_next).performClick();
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return screen.isFinishing();
			}
		});
		JSONObject after = doctor("13700000002");
		assertEquals("耐心细致", after.remove("motto"));
		assertEquals("北京市丰台区丰台路9号", after.remove("address"));
		before.remove("motto");
		before.remove("address");
		assertEquals(before, after);
	}

	@Test
	public void serverRefusalShowsItsMessage() throws Exception {
		OnlineDoctorInfo info = JSON.toJavaObject(doctor("13700000002"), OnlineDoctorInfo.class);
		info.setPhone("13700009999");
		Activity screen = open(info);
		screen.findViewById(R.id.bt_next).performClick();
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "医生不存在".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertFalse(screen.isFinishing());
	}
}
