package com.bupt.pharmacyclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** Jobs 7 and 32: logging out from Settings, and the guide, terms, copyright and contact pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.resetPreferences();
		Backend.start();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	/** Opens the screen the app starts next, from the intent it sent. */
	private Activity follow() throws Exception {
		Intent next = TestSupport.nextStarted();
		return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
	}

	private String pageOf(Activity settings, int row) throws Exception {
		settings.findViewById(row).performClick();
		Activity page = follow();
		return shadowOf((WebView) page.findViewById(R.id.guide_webview)).getLastLoadedUrl();
	}

	@Test
	public void logOutClearsAccountClosesScreensAndOpensLogin() throws Exception {
		Intent main = TestSupport.login("13800000010", "abc123");
		final Activity mainScreen = Robolectric.buildActivity(PharmacyMainActivity.class, main).setup().get();
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		final Activity settings = Robolectric.buildActivity(SettingActivity.class,
				new Intent(mainScreen, SettingActivity.class)).setup().get();
		assertTrue(Backend.pharmacy("13800000010").containsKey("session"));

		settings.findViewById(R.id.setting_exit).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.btn_right).performClick();

		Intent login = TestSupport.nextStarted();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertFalse(Backend.pharmacy("13800000010").containsKey("session"));
		assertEquals("", AppSharedPreferencesHelper.getCurrentUid());
		assertEquals("", AppSharedPreferencesHelper.getCurrentAccount());
		assertTrue(mainScreen.isFinishing());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void eachPageRowLoadsItsPage() throws Exception {
		TestSupport.login("13800000010", "abc123");
		Activity settings = Robolectric.buildActivity(SettingActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
		assertEquals("http://www.pharmacy-portal.example/index.php?m=Using&a=medicine_using", pageOf(settings, R.id.use_guide));
		assertEquals("http://www.pharmacy.example/index.php?m=Using&a=medicine_version", pageOf(settings, R.id.copyright));
		settings.findViewById(R.id.setting_about).performClick();
		Activity about = follow();
		assertEquals("http://www.pharmacy-portal.example/index.php?m=Using&a=medicine_service", pageOf(about, R.id.use_services));
		assertEquals("http://www.pharmacy.example/index.php?m=Using&a=medicine_version", pageOf(about, R.id.copyright));
		assertEquals("http://www.pharmacy.example/index.php?m=Using&a=medicine_contact", pageOf(about, R.id.contact_us));
	}
}
