package com.bupt.pharmacyclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Job 20: editing the delivery standard, delivery time and sale text from my info. */
@RunWith(RobolectricTestRunner.class)
public class ChangePharmacyInfoActivityTest {

	private ActivityController<MyDetailActivity> profile;

	@Before
	public void setUp() throws Exception {
		TestSupport.resetPreferences();
		Backend.start();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	/** My info → 编辑: the edit screen the title action opens. */
	private Activity openEditor() throws Exception {
		profile = MyDetailActivityTest.openProfile("13800000010");
		profile.get().findViewById(R.id.tv_right_action).performClick();
		Intent intent = TestSupport.nextStarted();
		assertEquals(ChangePharmacyInfoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("from_type", 0));
		return Robolectric.buildActivity(ChangePharmacyInfoActivity.class, intent).setup().get();
	}

	private static void pick(Activity a, int field, int item) {
		a.findViewById(field).performClick();
		Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
	}

	private static String field(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	/** Commits, waits for the screen to close, and returns to my info, which reloads. */
	private Activity commit(final Activity a) throws Exception {
		a.findViewById(R.id.bt_next).performClick();
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return a.isFinishing();
			}
		});
		profile.pause().resume();
		final Activity p = profile.get();
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !"满50元30分钟配送".equals(MyDetailActivityTest.text(p, R.id.delivery));
			}
		});
		return p;
	}

	@Test
	public void chosenDeliveryAndSaleTextAreSavedAndShown() throws Exception {
		Activity a = openEditor();
		assertEquals("满50元送", field(a, R.id.delstandard));
		assertEquals("30分钟", field(a, R.id.deliverytime));
		assertEquals("会员购药九折", field(a, R.id.saleinfo));

		pick(a, R.id.delstandard, 1);
		pick(a, R.id.deliverytime, 1);
		((EditText) a.findViewById(R.id.saleinfo)).setText("全场八折");
		Activity p = commit(a);

		assertEquals("信息修改成功", ShadowToast.getTextOfLatestToast());
		JSONObject server = Backend.pharmacy("13800000010");
		assertEquals("满20元送", server.getString("delivery_standard"));
		assertEquals("1小时内", server.getString("delivery_time"));
		assertEquals("全场八折", server.getString("sale_info"));
		assertEquals("康宁大药房", server.getString("name"));
		assertEquals("满20元1小时内配送", MyDetailActivityTest.text(p, R.id.delivery));
		assertEquals("全场八折", MyDetailActivityTest.text(p, R.id.sale_info));
	}

	@Test
	public void choosingNoDeliverySetsTheTimeToNone() throws Exception {
		Activity a = openEditor();
		pick(a, R.id.delstandard, 0);
		assertEquals("无", field(a, R.id.deliverytime));
		assertFalse(a.findViewById(R.id.deliverytime).isClickable());
		Activity p = commit(a);

		assertEquals("无", Backend.pharmacy("13800000010").getString("delivery_standard"));
		assertEquals("无", Backend.pharmacy("13800000010").getString("delivery_time"));
		assertEquals("无", MyDetailActivityTest.text(p, R.id.delivery));
	}

	@Test
	public void nothingChangedSendsNothing() throws Exception {
		Activity a = openEditor();
		int toasts = ShadowToast.shownToastCount();
		a.findViewById(R.id.bt_next).performClick();
		pick(a, R.id.delstandard, 3);
		((EditText) a.findViewById(R.id.saleinfo)).setText("会员购药九折");
		a.findViewById(R.id.bt_next).performClick();

		assertFalse(a.isFinishing());
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertEquals("满50元送", Backend.pharmacy("13800000010").getString("delivery_standard"));
	}
}
