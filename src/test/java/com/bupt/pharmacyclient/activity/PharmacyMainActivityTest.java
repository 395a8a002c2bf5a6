/*
 * Robolectric tests drive the pharmacy main screen against the backend rule, using TestSupport to
 * log in, open screens and read started intents. They cover four things: the header's date,
 * weekday and zero totals; the first-run guide and then the settings notice on later starts; the
 * wake lock held only while the screen is resumed; and the side-menu rows. Started intents queue
 * up, so each test drains the guide's start before it reads the intents that menu taps produce.
 */
package com.bupt.pharmacyclient.activity;

import static com.bupt.pharmacyclient.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import backend.Backend;

/** Job 8: the main screen, its side menu, the first-run guide and the notice after it. */
@RunWith(RobolectricTestRunner.class)
public class PharmacyMainActivityTest {
	/**
	 * Each test runs inside the rule from TestSupport.backend(), which the login and order helpers
	 * below talk to.
	 */
	@Rule
	public final TestRule backend = TestSupport.backend();

	/**
	 * Returns the class of the next started intent. A start still queued from earlier would be
	 * returned here in place of the tap's, so callers drain it first, as
	 * sideMenuRowsOpenTheirScreens does.
	 */
	private static String click(Activity a, int id) throws Exception {
		a.findViewById(id).performClick();
		return TestSupport.nextStarted().getComponent().getClassName();
	}

	@Test
	public void mainScreenShowsTodayAndTotalsThenGuideThenNoticeOnce() throws Exception {
		// Opening the main screen for the first time also starts the guide, which follow picks up
		// as the started activity.
		Activity main = TestSupport.openMain("13800000010").get();
		Activity guide = TestSupport.follow(ShowIamgeListActivity.class);
		Date now = new Date();
		// Both expected strings are formatted from the current time in the JVM's default locale:
		// year, month and day with unit characters, then the full weekday name.
		assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(now), text(main, R.id.topPanel_date));
		assertEquals(new SimpleDateFormat("EEEE").format(now), text(main, R.id.topPanel_week));
		assertEquals("0", text(main, R.id.topPanel_totalNum));
		// The on-line minutes and their unit sit in separate views, so the two texts are joined
		// before the check.
		assertEquals("0分钟", text(main, R.id.topPanel_onTime) + text(main, R.id.time_unit));
		assertEquals("上线", text(main, R.id.bottomPanel_listenBtn));

		guide.findViewById(R.id.starttrip).performClick();
		assertTrue(guide.isFinishing());

		// the next start shows the notice, not the guide; the one after shows neither
		Robolectric.buildActivity(PharmacyMainActivity.class).setup();
		// This is the second start with the same preferences, so the notice appears, and its
		// button must open the system Settings screen.
		TestSupport.follow(NoticeToSetActivity.class).findViewById(R.id.btn_setting).performClick();
		assertEquals(Settings.ACTION_SETTINGS, TestSupport.nextStarted().getAction());
		Robolectric.buildActivity(PharmacyMainActivity.class).setup();
		// Idling the main looper for a second lets any delayed start the third launch posts run
		// before the check that nothing was started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void screenStaysOnOnlyWhileTheMainScreenIsInFront() throws Exception {
		ActivityController<PharmacyMainActivity> main = TestSupport.openMain("13800000010");
		PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
		assertTrue(first.isHeld());
		// The first pause releases the first lock, and resume may take a new one. The final pause
		// must release that one too, which is why the test checks the latest lock as well as the
		// first.
		main.pause().resume().pause();
		assertFalse(first.isHeld());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void sideMenuRowsOpenTheirScreens() throws Exception {
		Activity main = TestSupport.openMain("13800000010").get();
		// Drains the guide's start so that click reads only the starts the menu rows cause.
		TestSupport.nextStarted();
		main.findViewById(R.id.title_left_ll).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.layer_fl).getVisibility());
		assertEquals(MyDetailActivity.class.getName(), click(main, R.id.my_info));
		assertEquals(PharmacyOrderListActivity.class.getName(), click(main, R.id.my_order_ll));
		assertEquals(MemberManagerActivity.class.getName(), click(main, R.id.my_membermanager_li));
		assertEquals(MemberInviteActivity.class.getName(), click(main, R.id.invite_member_li));
		assertEquals(SettingActivity.class.getName(), click(main, R.id.my_setting_ll));
		// The home row closes the menu layer rather than starting a screen.
		main.findViewById(R.id.my_home_ll).performClick();
		assertEquals(View.GONE, main.findViewById(R.id.layer_fl).getVisibility());
	}

	@Test
	public void memberManagerRowOnlyForTheOwner() throws Exception {
		Activity owner = TestSupport.openMain("13800000010").get();
		assertEquals(View.VISIBLE, owner.findViewById(R.id.my_membermanager_li).getVisibility());
		TestSupport.nextStarted();

		// Clears the stored account and first-run state so the second login starts fresh.
		TestSupport.resetPreferences();
		// Gives the second pharmacy a "pid" of "1" in the backend, which the test expects to hide
		// the member-manager row.
		Backend.pharmacy("13800000020").put("pid", "1");
		Activity clerk = TestSupport.openMain("13800000020").get();
		assertEquals(View.GONE, clerk.findViewById(R.id.my_membermanager_li).getVisibility());
	}
}
