/*
 * Starts the doctor edit screen with an OnlineDoctorInfo extra that has gone through a Parcel,
 * then compares the doctor's backend record before and after saving. doctor() finds the record by
 * phone in the backend list. One test changes two fields and checks that the rest of the record is
 * unchanged; the other sends a phone the backend does not know and expects its refusal message
 * while the screen stays open.
 */
package com.bupt.pharmacyclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.TestSupport;
import com.bupt.pharmacyclient.model.OnlineDoctorInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;

import backend.Backend;

/** Job 34: editing a doctor from his info, started by an explicit intent. */
@RunWith(RobolectricTestRunner.class)
public class ChangeOnLineDoctorInfoActivityTest {
	@Rule
	public final TestRule backend = TestSupport.backend();

	@Before
	public void setUp() throws Exception {
		TestSupport.login("13800000010", "abc123");
	}

	private static JSONObject doctor(String phone) {
		return TestSupport.byPhone(Backend.doctors(), phone);
	}

	/** Starts the screen with the doctor in its intent, which reaches it through a parcel as on a device. */
	private static Activity open(OnlineDoctorInfo info) {
		Parcel parcel = Parcel.obtain();
		// Writing the intent into a parcel serializes the extra. Reading it back gives the screen
		// a new object rather than the test's instance.
		new Intent().putExtra("onlinedoctorinfo", (Serializable) info).writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		// The parcel must be rewound to position 0 first, or CREATOR would read from the end of
		// the written data.
		Intent intent = Intent.CREATOR.createFromParcel(parcel);
		// Without this loader, unparceling the Serializable extra could not resolve the
		// OnlineDoctorInfo class.
		intent.setExtrasClassLoader(OnlineDoctorInfo.class.getClassLoader());
		return Robolectric.buildActivity(ChangeOnLineDoctorInfoActivity.class, intent).setup().get();
	}

	@Test
	public void editReachesDoctorEditAndCloses() throws Exception {
		JSONObject before = doctor("13700000002");
		Activity screen = open(JSON.toJavaObject(before, OnlineDoctorInfo.class));
		assertEquals("李秀英", TestSupport.text(screen, R.id.input_name));
		((EditText) screen.findViewById(R.id.input_industry_concept)).setText("耐心细致");
		((EditText) screen.findViewById(R.id.input_treat_address)).setText("北京市丰台区丰台路9号");
		screen.findViewById(R.id.bt_next).performClick();
		TestSupport.waitFinished(screen);
		JSONObject after = doctor("13700000002");
		// remove() returns the removed value, so each assert checks the new field and also drops
		// it from the record before the whole-record comparison.
		assertEquals("耐心细致", after.remove("motto"));
		assertEquals("北京市丰台区丰台路9号", after.remove("address"));
		before.remove("motto");
		before.remove("address");
		assertEquals(before, after);
	}

	@Test
	public void serverRefusalShowsItsMessage() throws Exception {
		OnlineDoctorInfo info = JSON.toJavaObject(doctor("13700000002"), OnlineDoctorInfo.class);
		// Only the phone changes, so the request names a doctor the backend lacks and the refusal
		// comes from the server's reply.
		info.setPhone("13700009999");
		Activity screen = open(info);
		screen.findViewById(R.id.bt_next).performClick();
		TestSupport.waitToast("医生不存在");
		assertFalse(screen.isFinishing());
	}
}
