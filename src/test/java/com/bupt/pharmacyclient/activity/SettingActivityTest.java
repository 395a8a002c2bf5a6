/*
 * Robolectric tests cover the Settings screen: logging out, and the rows that open web pages.
 * pageOf taps a row, follows the page it starts, and returns the URL last loaded into that page's
 * WebView. The log-out test confirms the dialog, then checks that the login screen opens, the
 * server session is removed, the stored account is blanked and both open screens finish.
 */
package com.bupt.pharmacyclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.TestSupport;

import backend.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 7 and 32: logging out from Settings, and the guide, terms, copyright and contact pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	@Rule
	public final TestRule backend = TestSupport.backend();

	/**
	 * The row must start the given page class, or follow fails before any URL is read.
	 */
	private static String pageOf(Activity from, int row, Class<? extends Activity> page) throws Exception {
		from.findViewById(row).performClick();
		return shadowOf((WebView) TestSupport.follow(page).findViewById(R.id.guide_webview)).getLastLoadedUrl();
	}

	@Test
	public void logOutClearsAccountClosesScreensAndOpensLogin() throws Exception {
		Activity mainScreen = TestSupport.openMain("13800000010").get();
		// Clears the guide start left by openMain, so the next started intent read is the login
		// screen.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		// Starts Settings from the main screen's intent so both screens are open when logging out.
		Activity settings = Robolectric.buildActivity(SettingActivity.class,
				new Intent(mainScreen, SettingActivity.class)).setup().get();
		// Logging in created a session on the server, which logging out must remove.
		assertTrue(Backend.pharmacy("13800000010").containsKey("session"));

		settings.findViewById(R.id.setting_exit).performClick();
		// The right-hand button of the confirm dialog performs the log-out.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();

		Intent login = TestSupport.nextStarted();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertFalse(Backend.pharmacy("13800000010").containsKey("session"));
		// Log-out blanks the stored uid and account to empty strings.
		assertEquals("", AppSharedPreferencesHelper.getCurrentUid());
		assertEquals("", AppSharedPreferencesHelper.getCurrentAccount());
		assertTrue(mainScreen.isFinishing());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void eachPageRowLoadsItsPage() throws Exception {
		Activity settings = TestSupport.loginAndOpen("13800000010", SettingActivity.class).get();
		assertEquals("http://www.pharmacy-portal.example/index.php?m=Using&a=medicine_using",
				pageOf(settings, R.id.use_guide, UserGuideActivity.class));
		assertEquals("http://www.pharmacy.example/index.php?m=Using&a=medicine_version",
				pageOf(settings, R.id.copyright, CopyRightActivity.class));
		settings.findViewById(R.id.setting_about).performClick();
		Activity about = TestSupport.follow(AboutActivity.class);
		assertEquals("http://www.pharmacy-portal.example/index.php?m=Using&a=medicine_service",
				pageOf(about, R.id.use_services, UserServiceActivity.class));
		assertEquals("http://www.pharmacy.example/index.php?m=Using&a=medicine_version",
				pageOf(about, R.id.copyright, CopyRightActivity.class));
		assertEquals("http://www.pharmacy.example/index.php?m=Using&a=medicine_contact",
				pageOf(about, R.id.contact_us, ContactUsActivity.class));
	}
}
