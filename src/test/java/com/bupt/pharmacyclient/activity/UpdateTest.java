/*
 * Tests the app's update check against the in-process Backend. Each test first publishes a version
 * there, then starts the check either from the Settings entry or by opening the main screen. It
 * waits on Robolectric's dialog and toast shadows for the result, then reads the dialog's title
 * and content. The download test goes further: it captures the service start, runs that service by
 * hand, and opens the file named by the resulting install intent to confirm it carries the
 * published version.
 */
package com.bupt.pharmacyclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.TestSupport;
import com.bupt.pharmacyclient.service.UpdateService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

import backend.Backend;

/** Job 15: the update check from the main screen's start and from Settings, and the download. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	@Rule
	public final TestRule backend = TestSupport.backend();

	/**
	 * The same text is published and expected in the dialog body, so a match shows the server's
	 * release notes reached the dialog unchanged.
	 */
	private static final String CONTENT = "1. 新增会员群发";

	/** Logs in, opens Settings, taps 检查更新 and waits for the dialog or the toast it leads to. */
	private void checkFromSettings() throws Exception {
		TestSupport.loginAndOpen("13800000010", SettingActivity.class).get().findViewById(R.id.setting_update).performClick();
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Either outcome ends the wait, so one helper serves both the newer-version and
				// the already-latest tests; callers tell them apart by whether a dialog exists.
				return ShadowDialog.getLatestDialog() != null || "已是最新版本".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	private static String text(Dialog dialog, int id) {
		// The cast assumes the id is a TextView in the dialog's layout; an id the dialog lacks
		// fails the test with a NullPointerException.
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void newerVersionFromSettingsDownloadsAndOpensInstaller() throws Exception {
		// The third argument false asks for an optional update; compare
		// mustUpdateWhenServerSaysSo, where true changes the title and removes the later button.
		Backend.publishVersion("1.1.0", CONTENT, false);
		checkFromSettings();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("发现新版本", text(dialog, R.id.update_title));
		assertEquals(CONTENT, text(dialog, R.id.update_content));

		dialog.findViewById(R.id.update_now).performClick();
		// A one-slot array lets the anonymous Callable hand the found intent back out, because
		// captured locals must be final.
		final Intent[] service = new Intent[1];
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// getNextStartedService removes the intent it returns, so the poll keeps it once
				// seen.
				service[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
				return service[0] != null;
			}
		});
		assertEquals(UpdateService.class.getName(), service[0].getComponent().getClassName());
		// Robolectric does not run a started service by itself, so the test builds it from the
		// captured intent and calls onCreate and then onStartCommand with flags 0 and start id 1.
		Robolectric.buildService(UpdateService.class, service[0]).create().startCommand(0, 1);

		Intent install = TestSupport.nextStarted();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// An APK is a zip archive, so the downloaded file is read as one.
		ZipInputStream apk = new ZipInputStream(new FileInputStream(new File(install.getData().getPath())));
		assertEquals("version.txt", apk.getNextEntry().getName());
		// Scanner.next reads the first whitespace-separated token of the current entry,
		// version.txt.
		assertEquals("1.1.0", new Scanner(apk).next());
		apk.close();
	}

	@Test
	public void sameVersionSaysLatest() throws Exception {
		// Nothing is published here, so the wait ends on the 已是最新版本 toast, and no dialog may be
		// left behind.
		checkFromSettings();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void versionWithoutThreeNumbersOffersNothing() throws Exception {
		Backend.publishVersion("2.0", CONTENT, false);
		TestSupport.loginAndOpen("13800000010", SettingActivity.class).get().findViewById(R.id.setting_update).performClick();
		// A two-part version leads to neither a dialog nor a toast, so checkFromSettings would
		// wait for nothing; settle runs pending work instead.
		TestSupport.settle();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void mustUpdateWhenServerSaysSo() throws Exception {
		Backend.publishVersion("1.1.0", CONTENT, true);
		checkFromSettings();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("发现新版本，需要更新后才能使用", text(dialog, R.id.update_title));
		assertEquals(CONTENT, text(dialog, R.id.update_content));
		// A forced update has no later button and cannot be cancelled, so the user cannot dismiss
		// it.
		assertNull(dialog.findViewById(R.id.update_later));
		assertFalse(shadowOf(dialog).isCancelable());
	}

	@Test
	public void mainScreenStartShowsUpdateDialog() throws Exception {
		Backend.publishVersion("1.1.0", CONTENT, false);
		// No Settings tap here: opening the main screen is enough to start the check.
		TestSupport.openMain("13800000010");
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null;
			}
		});
		assertEquals(CONTENT, text(ShadowDialog.getLatestDialog(), R.id.update_content));
	}
}
