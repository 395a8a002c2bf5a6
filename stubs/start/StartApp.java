/*
 * Stands in for the device that starts the app (the start example). It brings the backend
 * replacement up, lets Robolectric launch LoadingActivity as the launcher would, lets the splash
 * run, opens the screen the splash starts and prints that activity and the texts it shows.
 * Run it with `mvn test-compile exec:exec@start` (README).
 */
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bupt.pharmacyclient.activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	public static void main(String[] args) {
		Result result = new JUnitCore().run(StartApp.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void launch() throws Exception {
		Backend.start();
		try {
			Activity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
			Intent next = null;
			for (int i = 0; i < 100 && next == null; i++) {
				Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(100);
				next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
			if (next == null) {
				throw new IllegalStateException("the splash started no screen");
			}
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity screen = Robolectric.buildActivity(type, next).setup().get();
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			System.out.println("Splash " + splash.getClass().getSimpleName() + " opened: "
					+ type.getSimpleName());
			print(screen.getWindow().getDecorView(), "  ");
		} finally {
			Backend.stop();
		}
	}

	/** Prints each shown text view: its kind, its text and, when empty, its hint. */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			String shown = text.getText().length() > 0 ? text.getText().toString()
					: (text.getHint() != null ? "(hint) " + text.getHint() : "");
			if (shown.length() > 0) {
				System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent);
			}
		}
	}
}
