package com.bupt.pharmacyclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import backend.Backend;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bupt.pharmacyclient.activity.LoginActivity;
import com.bupt.pharmacyclient.activity.PharmacyMainActivity;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** What the Robolectric tests share: a fresh app and backend, waiting on the main looper, the user's common steps. */
public class TestSupport {

	/** AppSharedPreferencesHelper keeps the first test's preferences; each test starts clean. */
	public static void resetPreferences() throws Exception {
		Field field = AppSharedPreferencesHelper.class.getDeclaredField("mSharedPreferences");
		field.setAccessible(true);
		field.set(null, null);
	}

	/** For a @Rule: clean preferences and a freshly seeded backend for each test, stopped after it. */
	public static TestRule backend() {
		return new ExternalResource() {
			@Override
			protected void before() throws Exception {
				resetPreferences();
				Backend.start();
			}

			@Override
			protected void after() {
				Backend.stop();
			}
		};
	}

	/** Runs the main looper until the condition holds; fails after 15 s. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in time");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
	}

	/** Runs the main looper for 2 s while requests under way reach the server and their answers come back. */
	public static void settle() throws Exception {
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
	}

	/** Waits for the next screen the app starts and returns its intent. */
	public static Intent nextStarted() throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	/** Opens the screen the app starts next, which must be the given one. */
	public static <T extends Activity> T follow(Class<T> screen) throws Exception {
		Intent next = nextStarted();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	/** Types phone and password into a new login screen and taps 登录; returns that screen. */
	public static Activity submitLogin(String phone, String password) {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_number)).setText(phone);
		((EditText) login.findViewById(R.id.et_passWord)).setText(password);
		login.findViewById(R.id.bt_login_btn).performClick();
		return login;
	}

	/** Logs in through the login screen, as a user does; returns the intent of the screen it opens. */
	public static Intent login(String phone, String password) throws Exception {
		submitLogin(phone, password);
		return nextStarted();
	}

	/** Logs in and opens the main screen that login starts. */
	public static ActivityController<PharmacyMainActivity> openMain(String phone) throws Exception {
		return Robolectric.buildActivity(PharmacyMainActivity.class, login(phone, "abc123")).setup();
	}

	/** Logs in and opens a screen of the logged-in app (as the side menu or Settings does). */
	public static <T extends Activity> ActivityController<T> loginAndOpen(String phone, Class<T> screen) throws Exception {
		login(phone, "abc123");
		return Robolectric.buildActivity(screen).setup();
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	public static void waitText(final Activity a, final int id, final String expected) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return expected.equals(text(a, id));
			}
		});
	}

	public static void waitToast(final String expected) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return expected.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	public static void waitFinished(final Activity a) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return a.isFinishing();
			}
		});
	}

	/** Waits until the screen's loading bar is hidden: its request has ended. */
	public static void waitLoaded(final Activity a) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return a.findViewById(R.id.loading_bar).getVisibility() == View.GONE;
			}
		});
	}

	/** Taps 获取验证码 and waits until it counts down or a toast tells why not. */
	public static void askCode(final Activity a) throws Exception {
		ShadowToast.reset();
		a.findViewById(R.id.get_check_code).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !a.findViewById(R.id.get_check_code).isEnabled() || ShadowToast.getTextOfLatestToast() != null;
			}
		});
	}

	/** A finger tap: unlike performClick, it does nothing on a view that is not clickable. */
	public static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Writes a JPEG the gallery or camera hands back. */
	public static File picture(File file, int w, int h, int color) throws Exception {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file;
	}

	/** Taps the picture view, chooses 从相册选择 and answers the gallery with a picture file. */
	public static void pickFromGallery(Activity a, int view, int color) throws Exception {
		a.findViewById(view).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File f = picture(new File(a.getCacheDir(), "gallery" + color + ".jpg"), 640, 480, color);
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
	}

	/** Picks the licence picture from the gallery and waits until the screen shows it. */
	public static void pickLicence(final Activity a, int color) throws Exception {
		final Drawable placeholder = ((ImageView) a.findViewById(R.id.license_iv)).getDrawable();
		pickFromGallery(a, R.id.license_iv, color);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ((ImageView) a.findViewById(R.id.license_iv)).getDrawable() != placeholder;
			}
		});
	}

	/** Runs the service the app started, which must be the given one, until it stops itself. */
	public static <T extends Service> ServiceController<T> runService(Class<T> service, Intent started) throws Exception {
		assertEquals(service.getName(), started.getComponent().getClassName());
		final ServiceController<T> c = Robolectric.buildService(service, started).create().startCommand(0, 1);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(c.get()).isStoppedBySelf();
			}
		});
		return c;
	}

	/** A copy of the server's record with this phone, or null. */
	public static JSONObject byPhone(List<JSONObject> records, String phone) {
		for (JSONObject o : records) {
			if (phone.equals(o.getString("phone"))) {
				return (JSONObject) o.clone();
			}
		}
		return null;
	}

	/** The id of the patient's open order on the server, or null. */
	public static String openOrderOf(String patientPhone) {
		String orderId = null;
		for (JSONObject o : Backend.orders()) {
			if (patientPhone.equals(o.getString("patient_tel")) && "open".equals(o.getString("status"))) {
				orderId = o.getString("id");
			}
		}
		return orderId;
	}

	/** The pharmacy grabs the patient's open order on the server (what the main screen's 抢单 sends). */
	public static void grab(String pharmacyPhone, String patientPhone) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1/index.php?m=PullVoiceMedicine&a=grap_order2")
				.openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("medicineid=" + Backend.pharmacy(pharmacyPhone).getString("id") + "&orderid="
				+ openOrderOf(patientPhone) + "&phone=" + pharmacyPhone).getBytes("UTF-8"));
		String answer = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
		if (!answer.contains("\"code\":0")) {
			throw new AssertionError("grab failed: " + answer);
		}
	}
}
