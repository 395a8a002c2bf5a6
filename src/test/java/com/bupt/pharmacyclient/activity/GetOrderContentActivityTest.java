package com.bupt.pharmacyclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.TestSupport;
import com.bupt.pharmacyclient.model.OrderInfo;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

/** Job 18: an order's content (text, voice or picture) opened from the order list. */
@RunWith(RobolectricTestRunner.class)
public class GetOrderContentActivityTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.resetPreferences();
		Backend.start();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	/** Taps the order's row in the list (below the pull header) and opens the screen it starts. */
	private static Activity openRow(Activity list, int row) throws Exception {
		ListView lv = PharmacyOrderListActivityTest.list(list).getRefreshableView();
		lv.performItemClick(lv.getAdapter().getView(row + 1, null, lv), row + 1, row + 1);
		Intent intent = TestSupport.nextStarted();
		assertEquals(GetOrderContentActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(GetOrderContentActivity.class, intent).setup().get();
	}

	private static void waitPanel(final Activity a) throws Exception {
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return a.findViewById(R.id.loading_bar).getVisibility() == View.GONE;
			}
		});
	}

	private static String orderOf(String patient) {
		for (JSONObject o : Backend.orders()) {
			if (patient.equals(o.getString("patient_tel")) && "open".equals(o.getString("status"))) {
				return o.getString("id");
			}
		}
		return null;
	}

	@Test
	public void tappedTextOrderShowsItsText() throws Exception {
		TestSupport.grab("13800000010", "13900000001");
		Activity list = PharmacyOrderListActivityTest.openList("13800000010");

		Activity a = openRow(list, 0);
		waitPanel(a);
		TextView text = (TextView) a.findViewById(R.id.text_detail);
		assertEquals("请问有布洛芬缓释胶囊吗？需要两盒。", text.getText().toString());
		assertFalse(a.findViewById(R.id.icon_call).isClickable());
	}

	@Test
	public void voiceAndPictureOrdersShowTheirPanels() throws Exception {
		TestSupport.grab("13800000010", "13900000002");
		TestSupport.grab("13800000010", "13900000003");
		Activity list = PharmacyOrderListActivityTest.openList("13800000010");

		Activity picture = openRow(list, 0);
		waitPanel(picture);
		ImageView pic = (ImageView) picture.findViewById(R.id.icon_pic);
		assertNotNull(((BitmapDrawable) pic.getDrawable()).getBitmap());
		pic.performClick();
		Intent drag = TestSupport.nextStarted();
		assertEquals(DragImageViewActivity.class.getName(), drag.getComponent().getClassName());
		assertTrue(new File(drag.getStringExtra("imageurl")).length() > 0);

		Activity voice = openRow(list, 1);
		waitPanel(voice);
		assertEquals("3''", ((TextView) voice.findViewById(R.id.voice_length)).getText().toString());
		assertNotNull(voice.findViewById(R.id.voice_panel));
	}

	@Test
	public void orderOfAnotherPharmacyIsRefusedWithAToast() throws Exception {
		TestSupport.login("13800000010", "abc123");
		OrderInfo order = new OrderInfo();
		order.setOrder_id(orderOf("13900000001"));
		Activity a = Robolectric.buildActivity(GetOrderContentActivity.class,
				new Intent().putExtra("order", order)).setup().get();

		waitPanel(a);
		assertEquals("获取数据失败,服务器出走了", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((LinearLayout) a.findViewById(R.id.index_centerPanel)).getChildCount());
	}

	@Test
	public void missingOrderClosesTheScreen() throws Exception {
		TestSupport.login("13800000010", "abc123");
		Activity a = Robolectric.buildActivity(GetOrderContentActivity.class,
				new Intent().putExtra("order", (Parcelable) null)).setup().get();

		assertTrue(a.isFinishing());
		assertEquals("传入订单信息异常", ShadowToast.getTextOfLatestToast());
	}
}
