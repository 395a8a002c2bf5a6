package com.bupt.pharmacyclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.bupt.pharmacyclient.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/** What the Robolectric tests share: a fresh preferences cache and waiting on the main looper. */
public class TestSupport {

	/** AppSharedPreferencesHelper keeps the first test's preferences; each test starts clean. */
	public static void resetPreferences() throws Exception {
		Field field = AppSharedPreferencesHelper.class.getDeclaredField("mSharedPreferences");
		field.setAccessible(true);
		field.set(null, null);
	}

	/** Runs the main looper until the condition holds; fails after 15 s. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in time");
			}
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
	}

	/** Waits for the next screen the app starts and returns its intent. */
	public static Intent nextStarted() throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	/** Logs in through the login screen, as a user does; returns the intent of the screen it opens. */
	public static Intent login(String phone, String password) throws Exception {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_number)).setText(phone);
		((EditText) login.findViewById(R.id.et_passWord)).setText(password);
		login.findViewById(R.id.bt_login_btn).performClick();
		return nextStarted();
	}
}
