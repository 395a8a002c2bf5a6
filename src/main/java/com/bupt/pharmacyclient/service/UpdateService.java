/*
 * Downloads the apk named by the intent's apkurl extra into update.apk on the IntentService worker
 * thread, showing an ongoing progress notification as bytes arrive. On success it removes the
 * notification and opens the system installer on the file. Any exception turns the notification
 * into a failure notice the user can dismiss, and no installer is opened.
 */
package com.bupt.pharmacyclient.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.bupt.pharmacyclient.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包（extra apkurl），通知栏显示进度，下载完成后打开安装界面
 */
public class UpdateService extends IntentService {

	private static final String TAG = "UpdateService";
	private static final int NOTIFY_ID = 0x22;

	public UpdateService() {
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String apkurl = intent.getStringExtra("apkurl");
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.app_icon).setContentTitle(getString(R.string.app_name))
				.setContentText(getString(R.string.downwaiting)).setOngoing(true);
		manager.notify(NOTIFY_ID, builder.setProgress(100, 0, false).build());
		File dir = getExternalFilesDir(null);
		// Uses internal storage when external storage is unavailable; each run overwrites the
		// file.
		File apk = new File(dir != null ? dir : getFilesDir(), "update.apk");
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(apkurl).openConnection();
			// Is -1 when the server sends no length; progress then stays at 0.
			int length = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(apk);
			try {
				byte[] buf = new byte[8192];
				long done = 0;
				int shown = 0;
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
					done += n;
					// Computed in long so large files don't overflow: 3,000,000 of 12,000,000
					// bytes gives 25.
					int percent = length > 0 ? (int) (done * 100 / length) : 0;
					// Notifies only when the whole percent changes, so there are at most about 100
					// updates rather than one per 8 KB chunk.
					if (percent != shown) {
						shown = percent;
						manager.notify(NOTIFY_ID, builder.setProgress(100, percent, false).build());
					}
				}
			} finally {
				out.close();
				in.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "download failed: " + apkurl, e);
			// Progress (0, 0) removes the bar; the notice is no longer ongoing and clears when
			// tapped.
			manager.notify(NOTIFY_ID, builder.setContentText(getString(R.string.Failed_to_download_file))
					.setProgress(0, 0, false).setOngoing(false).setAutoCancel(true).build());
			return;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		// Reached only after a complete download, because the failure path returns above.
		manager.cancel(NOTIFY_ID);
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		// Needed because a service, not an activity, starts the installer.
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(install);
	}
}
