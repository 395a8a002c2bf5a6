/*
 * Robolectric tests cover the pharmacy's order list and the order-content screen, with orders
 * seeded through Backend and TestSupport.grab. The list loads asynchronously, so waitLoaded polls
 * until the first load has attached the empty view and no refresh is running. rows reads each
 * order row through the adapter that the header wraps. pull fires the screen's own refresh
 * listener through reflection, and openRow shifts positions by one to skip the pull header. The
 * tests check the newest-first order, the phone masking, the 10-row pages, appending versus
 * replacing, and the picture, voice and text content panels.
 */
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
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.TestSupport;
import com.bupt.pharmacyclient.model.OrderInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import backend.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

/** Jobs 17–18: the pharmacy's orders (newest first, pull down refreshes, pull up loads older) and an order's content. */
@RunWith(RobolectricTestRunner.class)
public class PharmacyOrderListActivityTest {
	/**
	 * Supplies the backend that the logins, grabs and order lookups below read and change.
	 */
	@Rule
	public final TestRule backend = TestSupport.backend();

	/** Opens the list as the side menu's 订单 row does and waits for the first page. */
	private static Activity openList(String phone) throws Exception {
		Activity a = TestSupport.loginAndOpen(phone, PharmacyOrderListActivity.class).get();
		waitLoaded(a);
		return a;
	}

	private static void waitLoaded(final Activity a) throws Exception {
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Both conditions must hold. Waiting for isRefreshing alone could pass before the
				// first load has started, and the empty view is only attached once the list has
				// been set up.
				return list(a).getRefreshableView().getEmptyView() != null && !list(a).isRefreshing();
			}
		});
	}

	private static PullToRefreshListView list(Activity a) {
		return (PullToRefreshListView) a.findViewById(R.id.order_lv_list);
	}

	/** Each order row as shown: "phone time". */
	private static List<String> rows(Activity a) {
		ListView lv = list(a).getRefreshableView();
		// The pull header makes the ListView wrap the real adapter, so the wrapped one is used to
		// count and render only the order rows.
		ListAdapter orders = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < orders.getCount(); i++) {
			// Passing a null convertView makes each call build a fresh row view, so reused views
			// cannot leak text between rows.
			View row = orders.getView(i, null, lv);
			rows.add(((TextView) row.findViewById(R.id.doctor_name)).getText() + " "
					+ ((TextView) row.findViewById(R.id.order_time)).getText());
		}
		return rows;
	}

	/** Drives the listener the screen set on its pull-to-refresh view, as a pull gesture does. */
	@SuppressWarnings("unchecked")
	private static void pull(Activity a, boolean up) throws Exception {
		// Reads the library's private listener field by name, because the screen keeps no other
		// handle to it. This ties the test to that field name in PullToRefreshBase.
		Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		field.setAccessible(true);
		PullToRefreshBase.OnRefreshListener2<ListView> listener = (PullToRefreshBase.OnRefreshListener2<ListView>) field
				.get(list(a));
		// A pull up asks for older orders to be appended, and a pull down asks for the newest page
		// again.
		if (up) {
			listener.onPullUpToRefresh(list(a));
		} else {
			listener.onPullDownToRefresh(list(a));
		}
		waitLoaded(a);
	}

	private static String total(Activity a) {
		return TestSupport.text(a, R.id.pharmacyorder_totalNum);
	}

	private static String ftime(String content) {
		// Returns the "ftime" of the first backend order whose content matches, or null when none
		// does.
		for (JSONObject o : Backend.orders()) {
			if (content.equals(o.getString("content"))) {
				return o.getString("ftime");
			}
		}
		return null;
	}

	/** Taps the order's row in the list (below the pull header) and waits for the content it loads. */
	private static Activity openRow(Activity list, int row) throws Exception {
		ListView lv = list(list).getRefreshableView();
		// Adapter position 0 is the pull header, so order row 0 is clicked at position 1, with the
		// same value used as the id.
		lv.performItemClick(lv.getAdapter().getView(row + 1, null, lv), row + 1, row + 1);
		Activity a = TestSupport.follow(GetOrderContentActivity.class);
		TestSupport.waitLoaded(a);
		return a;
	}

	@Test
	public void grabbedOrdersComeFirstMaskedAndPullUpLoadsOlder() throws Exception {
		Backend.addPatient("13812345678", "patient13812345678");
		Backend.addOrder("13812345678", 2, "需要退烧药", 39.9042, 116.4074);
		TestSupport.grab("13800000010", "13900000001");
		TestSupport.grab("13800000010", "13900000002");
		// With the twelve history orders, the three grabs bring the total to 15. Rows 0–2 are the
		// grabbed orders, newest grab first.
		TestSupport.grab("13800000010", "13812345678");
		Activity a = openList("13800000010");

		assertEquals("15", total(a));
		List<String> rows = rows(a);
		// The first page holds 10 rows: the 3 grabbed orders plus history orders 12 down to 6.
		assertEquals(10, rows.size());
		// Masking keeps the first three and last four digits, so 13812345678 is shown as
		// 138****5678.
		assertEquals("138****5678 " + ftime("需要退烧药"), rows.get(0));
		assertTrue(rows.get(1).startsWith("139****0002 "));
		assertTrue(rows.get(2).startsWith("139****0001 "));
		assertEquals("139****0003 " + ftime("历史订单12"), rows.get(3));

		pull(a, true);
		rows = rows(a);
		// Pulling up appends the remaining 5 history orders (5 down to 1), which gives rows 10–14.
		assertEquals(15, rows.size());
		// Every row is distinct, so the older page repeated no row from the first page.
		assertEquals(15, new HashSet<String>(rows).size());
		assertEquals("139****0003 " + ftime("历史订单6"), rows.get(9));
		assertEquals("139****0002 " + ftime("历史订单5"), rows.get(10));
		assertEquals("139****0001 " + ftime("历史订单1"), rows.get(14));
	}

	@Test
	public void pullDownReplacesTheListWithTheNewestPage() throws Exception {
		Activity a = openList("13800000010");
		// A pull up first fills the list with all 12 rows, so the pull down that follows must
		// replace them rather than append.
		pull(a, true);
		assertEquals(12, rows(a).size());

		TestSupport.grab("13800000010", "13900000003");
		pull(a, false);
		// 12 history orders plus the one new grab give 13, and the new grab is shown above history
		// order 12.
		assertEquals("13", total(a));
		List<String> rows = rows(a);
		assertEquals(10, rows.size());
		assertTrue(rows.get(0).startsWith("139****0003 "));
		assertEquals("139****0003 " + ftime("历史订单12"), rows.get(1));
	}

	@Test
	public void pharmacyWithoutOrdersSeesTheEmptyView() throws Exception {
		// This pharmacy has no orders, so only the empty view is expected.
		Activity a = openList("13800000020");

		assertEquals(0, rows(a).size());
		View empty = list(a).getRefreshableView().getEmptyView();
		assertTrue(empty.isShown());
		assertEquals("暂无订单", ((TextView) empty).getText().toString());
	}

	@Test
	public void tappedOrdersShowTheirPictureVoiceOrTextPanel() throws Exception {
		TestSupport.grab("13800000010", "13900000001");
		TestSupport.grab("13800000010", "13900000002");
		TestSupport.grab("13800000010", "13900000003");
		// The test expects row 0 to open a picture order, row 1 a voice order and row 2 a text
		// order.
		Activity list = openList("13800000010");

		Activity picture = openRow(list, 0);
		ImageView pic = (ImageView) picture.findViewById(R.id.icon_pic);
		// The order's picture must have been loaded into a bitmap, not just set as a placeholder.
		assertNotNull(((BitmapDrawable) pic.getDrawable()).getBitmap());
		pic.performClick();
		Intent drag = TestSupport.nextStarted();
		assertEquals(DragImageViewActivity.class.getName(), drag.getComponent().getClassName());
		// The "imageurl" extra holds a local file path, and the downloaded picture at that path
		// must be non-empty.
		assertTrue(new File(drag.getStringExtra("imageurl")).length() > 0);

		Activity voice = openRow(list, 1);
		// The voice length is shown as seconds followed by two apostrophes.
		assertEquals("3''", TestSupport.text(voice, R.id.voice_length));
		assertNotNull(voice.findViewById(R.id.voice_panel));

		Activity text = openRow(list, 2);
		assertEquals("请问有布洛芬缓释胶囊吗？需要两盒。", TestSupport.text(text, R.id.text_detail));
		assertFalse(text.findViewById(R.id.icon_call).isClickable());
	}

	@Test
	public void orderOfAnotherPharmacyIsRefusedWithAToast() throws Exception {
		TestSupport.login("13800000010", "abc123");
		OrderInfo order = new OrderInfo();
		// Opens an order that belongs to patient ...0001 and that this pharmacy has not grabbed.
		// The server refuses it, so a toast shows and the centre panel stays empty.
		order.setOrder_id(TestSupport.openOrderOf("13900000001"));
		Activity a = Robolectric.buildActivity(GetOrderContentActivity.class,
				new Intent().putExtra("order", order)).setup().get();

		TestSupport.waitLoaded(a);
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
