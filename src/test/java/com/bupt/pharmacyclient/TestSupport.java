package com.bupt.pharmacyclient;

import backend.Backend;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.bupt.pharmacyclient.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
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

	/** The pharmacy grabs the patient's open order on the server (what the main screen's 抢单 sends). */
	public static void grab(String pharmacyPhone, String patientPhone) throws Exception {
		String orderId = null;
		for (JSONObject o : Backend.orders()) {
			if (patientPhone.equals(o.getString("patient_tel")) && "open".equals(o.getString("status"))) {
				orderId = o.getString("id");
			}
		}
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1/index.php?m=PullVoiceMedicine&a=grap_order2")
				.openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("medicineid=" + Backend.pharmacy(pharmacyPhone).getString("id") + "&orderid="
				+ orderId + "&phone=" + pharmacyPhone).getBytes("UTF-8"));
		String answer = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
		if (!answer.contains("\"code\":0")) {
			throw new AssertionError("grab failed: " + answer);
		}
	}
}
