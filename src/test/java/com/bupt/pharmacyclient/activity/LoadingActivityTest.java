/*
 * Checks where the splash screen sends the user by building it and reading the class of the next
 * started activity. Preferences are reset before each test, so the first case sees no flags and no
 * stored uid. setFlags writes both login flags, each into its own preference file. Only with a
 * stored uid as well does the splash open the main screen.
 */
package com.bupt.pharmacyclient.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the splash routes to login or to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.resetPreferences();
	}

	private String splashTarget() throws Exception {
		Robolectric.buildActivity(LoadingActivity.class).setup();
		return TestSupport.nextStarted().getComponent().getClassName();
	}

	private void setFlags() {
		Context context = RuntimeEnvironment.getApplication();
		// commit writes at once, so the values are in place before the splash reads them.
		context.getSharedPreferences("isLoginForThisVersion", Context.MODE_PRIVATE).edit()
				.putBoolean("isLoginForThisVersion", true).commit();
		context.getSharedPreferences("isLoginForHuanxin", Context.MODE_PRIVATE).edit()
				.putBoolean("isLoginForHuanxin", true).commit();
	}

	@Test
	public void firstRunOrNoStoredUidOpensLogin() throws Exception {
		assertEquals(LoginActivity.class.getName(), splashTarget());
		setFlags();
		// Both flags set but no uid stored still leads to login.
		assertEquals(LoginActivity.class.getName(), splashTarget());
	}

	@Test
	public void storedUidWithBothFlagsOpensMainScreen() throws Exception {
		setFlags();
		AppSharedPreferencesHelper.setCurrentUid("1");
		assertEquals(PharmacyMainActivity.class.getName(), splashTarget());
	}
}
