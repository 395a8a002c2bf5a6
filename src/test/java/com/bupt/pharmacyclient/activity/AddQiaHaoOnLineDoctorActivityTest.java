/*
 * Drives the platform doctor list under Robolectric, with every test logged in as one pharmacy and
 * checked against the in-process backend. The list is a pull-to-refresh widget, so the helpers
 * reach its inner ListView, count doctor rows without the header and footer, and wait until a
 * count is reached and no refresh is running. pullUp scrolls to the end and drags up to ask for
 * the next page. openList and openDetail chain a freshly loaded list to one doctor's page.
 * contracted reads the pharmacy's stored doctor ids, so tests can check what the screens wrote.
 */
package com.bupt.pharmacyclient.activity;

import static com.bupt.pharmacyclient.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.TestSupport;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import backend.Backend;

/** Job 24: the platform doctors' list, paged by pulling up, and contracting one with the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class AddQiaHaoOnLineDoctorActivityTest {
	/**
	 * JUnit applies this rule around each test, so the backend it sets up is already in place when
	 * setUp logs in.
	 */
	@Rule
	public final TestRule backend = TestSupport.backend();
	/**
	 * The phone whose most recent SMS code the backend records, read back with Backend.lastCode
	 * after the detail page sends a code.
	 */
	private static final String PHONE = "13700000003";

	@Before
	public void setUp() throws Exception {
		// contracted() reads the record of this same account, so the doctors a test adds show up
		// there.
		TestSupport.login("13800000010", "abc123");
	}

	private static ListView list(Activity a) {
		// The inner ListView's count includes the header and footer rows the widget adds, which
		// rows() subtracts.
		return ((PullToRefreshListView) a.findViewById(R.id.lv_list)).getRefreshableView();
	}

	/** Doctors in the list (the pull-to-refresh list adds a header and a footer row). */
	private static int rows(Activity a) {
		// Example: a first page of ten doctors gives getCount() of 12, so rows() returns 10.
		return list(a).getCount() - 2;
	}

	private static void waitRows(final Activity a, final int n) throws Exception {
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The wait also requires that no refresh is running. A matching count alone can
				// appear while a load is still finishing, and the next step would then start from
				// a busy list.
				return rows(a) == n && !((PullToRefreshListView) a.findViewById(R.id.lv_list)).isRefreshing();
			}
		});
	}

	/** Scrolls to the end of the list and drags it up past the footer, as a user loads more. */
	private static void pullUp(final Activity a) throws Exception {
		ListView lv = list(a);
		// Index getCount()-2 is the last doctor, because index 0 is the header and getCount()-1 is
		// the footer. With ten doctors that is index 10.
		lv.setSelection(lv.getCount() - 2);
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Selection takes effect only after layout, so the test polls until the last
				// doctor is on screen before dragging.
				return list(a).getLastVisiblePosition() >= list(a).getCount() - 2;
			}
		});
		View ptr = a.findViewById(R.id.lv_list);
		long t = SystemClock.uptimeMillis();
		// The drag starts 10 px above the bottom edge, at the horizontal centre of the widget.
		float x = ptr.getWidth() / 2f, y = ptr.getHeight() - 10;
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Ten moves 20 ms apart go 60 px further up each time, reaching 600 px. The ACTION_UP
		// below ends at that same point, so the gesture is one continuous upward drag.
		for (int i = 1; i <= 10; i++) {
			ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
		}
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y - 600, 0));
	}

	/** Taps the third doctor: the list closes and his page opens. */
	private static Activity openDetail(Activity list) throws Exception {
		// Position 3 is the third doctor because the header takes position 0.
		list(list).performItemClick(null, 3, 3);
		assertTrue(list.isFinishing());
		Activity detail = TestSupport.follow(AddQiaHaoOnLineDoctorDetailActivity.class);
		assertEquals("张明", text(detail, R.id.onlinedoctor_name));
		return detail;
	}

	private static Activity openList() throws Exception {
		// setup() takes the activity through create, start and resume. The first page then loads
		// asynchronously, and the helper waits for ten rows.
		Activity list = Robolectric.buildActivity(AddQiaHaoOnLineDoctorActivity.class).setup().get();
		waitRows(list, 10);
		return list;
	}

	private static JSONArray contracted() {
		// The "doctors" array of the pharmacy record holds the ids of the doctors it has
		// contracted.
		return Backend.pharmacy("13800000010").getJSONArray("doctors");
	}

	@Test
	public void tappingADoctorRightAfterComingBackLoadsNoMore() throws Exception {
		ActivityController<AddQiaHaoOnLineDoctorActivity> c = Robolectric.buildActivity(AddQiaHaoOnLineDoctorActivity.class).setup();
		waitRows(c.get(), 10);
		// Pausing and resuming imitates coming back to the screen. The dialog count is taken
		// afterwards, so any dialog the tap opens during the two idle seconds would raise it.
		c.pause().resume();
		int shown = ShadowDialog.getShownDialogs().size();
		openDetail(c.get());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void pagesThroughDoctorsAndContractsOneWithTheCode() throws Exception {
		Activity list = openList();
		// Adapter position 1 is the first doctor, since position 0 is the header.
		View first = list(list).getAdapter().getView(1, null, list(list));
		assertEquals("王建国", ((TextView) first.findViewById(R.id.item_doctor_name)).getText().toString());
		assertEquals("主任医师", ((TextView) first.findViewById(R.id.item_doctor_job_level)).getText().toString());
		// The first pull adds a second page of two doctors (10 becomes 12). The second pull finds
		// none, shows the no-more toast and leaves the count at 12.
		pullUp(list);
		waitRows(list, 12);
		pullUp(list);
		TestSupport.waitToast("没有更多医生了");
		waitRows(list, 12);

		Activity detail = openDetail(list);
		detail.findViewById(R.id.sendvcode).performClick();
		TestSupport.waitToast("验证码已发送");
		assertFalse(detail.findViewById(R.id.sendvcode).isEnabled());
		((EditText) detail.findViewById(R.id.vcode)).setText(Backend.lastCode(PHONE));
		detail.findViewById(R.id.bt_next).performClick();
		TestSupport.waitFinished(detail);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

		final Activity profile = Robolectric.buildActivity(MyDetailActivity.class).setup().get();
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ((GridView) profile.findViewById(R.id.onlinedoctors)).getAdapter().getCount() == 1;
			}
		});
		// After one doctor is contracted, the reopened list reaches only 11 after paging. The
		// contracted doctor no longer appears among the 12.
		assertEquals(1, contracted().size());
		list = openList();
		pullUp(list);
		waitRows(list, 11);
	}

	@Test
	public void emptyOrWrongCodeIsRefused() throws Exception {
		Activity detail = openDetail(openList());
		detail.findViewById(R.id.bt_next).performClick();
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		detail.findViewById(R.id.sendvcode).performClick();
		TestSupport.waitToast("验证码已发送");
		String code = Backend.lastCode(PHONE);
		((EditText) detail.findViewById(R.id.vcode)).setText(code.equals("000000") ? "111111" : "000000");
		detail.findViewById(R.id.bt_next).performClick();
		TestSupport.waitToast("验证码错误");
		assertFalse(detail.isFinishing());
		// A refused code leaves the pharmacy's contracted list in the backend empty.
		assertTrue(contracted().isEmpty());
	}
}
