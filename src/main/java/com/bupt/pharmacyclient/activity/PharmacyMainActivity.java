/*
 * Main screen after login: it builds a sliding-menu layout with a menu fragment on the left and
 * the grab-order fragment in the center, keeps the screen awake while visible, and logs into the
 * chat service on every resume. On creation it also starts the update check. checkUpdate asks the
 * server for the latest version and shows either a mandatory or an optional dialog. Accepting
 * either dialog calls showDownloadDialog, which fetches the download URL into apkurl and then
 * calls downloadApk to hand it to UpdateService. The wake lock is acquired in onResume and
 * released in onPause, so those two must stay paired.
 */
package com.bupt.pharmacyclient.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.BaseActivity;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.fragment.GrabOrderFragment;
import com.bupt.pharmacyclient.fragment.LeftFragment;
import com.bupt.pharmacyclient.request.BuptRequestErrListener;
import com.bupt.pharmacyclient.request.BuptRequestFactory;
import com.bupt.pharmacyclient.request.BuptRequestListener;
import com.bupt.pharmacyclient.request.BuptRequestParamFactory;
import com.bupt.pharmacyclient.service.UpdateService;
import com.bupt.pharmacyclient.util.StringUtil;
import com.bupt.pharmacyclient.weidget.DialogFactory;
import com.bupt.pharmacyclient.weidget.SlidingMenu;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 用户登陆之后的主界面
 * 
 */
public class PharmacyMainActivity extends BaseActivity {
	protected final String TAG = this.getClass().getSimpleName();

	protected boolean interceptFlag;
	private static final String DOCTORLISTFRAGMENT_TAG = "DoctorListFragment";

	private PowerManager pManager;// 让手机保持唤醒状态
	private PowerManager.WakeLock mWakeLock;

	private String apkurl;
	private ProgressBar mProgress;

	private Dialog mustUpdateDialog;
	private Dialog noticeDialog;
	private android.app.AlertDialog downloadDialog;

	/**
	 * True from onResume until onUserLeaveHint, i.e. while the user is on this screen rather than
	 * having left it via home or a similar action.
	 */
	public boolean isCurrentUsercase=false;
	public boolean isCurrentUsercase() {
		return isCurrentUsercase;
	}

	public void setCurrentUsercase(boolean isCurrentUsercase) {
		this.isCurrentUsercase = isCurrentUsercase;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the window flag is in place before the content view is
		// attached.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 屏幕长亮，在任何情况下都不会黑屏  
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		Log.i(TAG, "onCreate");
		init();

		// First-run guide: the "isShowed" flag in the "showimagelist" preferences is written right
		// after the guide starts, so it appears only once per install.
		SharedPreferences ap = getSharedPreferences("showimagelist", MODE_PRIVATE);
		boolean isShowed = ap.getBoolean("isShowed", false);
		if (!isShowed) {
			Intent intent = new Intent(PharmacyMainActivity.this, ShowIamgeListActivity.class);
			startActivity(intent);
			ap.edit().putBoolean("isShowed", true).commit();
		}
		// getVersion returns the installed versionName, or null if the package lookup fails.
		checkUpdate(getVersion());

	}

	@Override
	protected void onStart() {
		Log.i(TAG, "onStart");
		super.onStart();
	}

	@Override
	protected void onStop() {
		Log.i(TAG, "onStop");
		super.onStop();
	}

	@Override
	protected void onResume() {
		Log.i(TAG, "onResume");
		isCurrentUsercase = true;
		pManager = ((PowerManager) getSystemService(POWER_SERVICE));
		// A new lock is created on every resume because onPause releases the previous one;
		// ON_AFTER_RELEASE keeps the screen lit briefly after release.
		mWakeLock = pManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
				| PowerManager.ON_AFTER_RELEASE, TAG);
		mWakeLock.acquire();

		// 环信登录
		String username = AppSharedPreferencesHelper.getHuanXinUserName();
		String password = AppSharedPreferencesHelper.getHuanXinUserPwd();
		Log.i(TAG, "huanxin  username:  " + username);
		// Logs in again on each resume with the stored chat credentials; all three callbacks only
		// log, so a failed login is never shown to the user.
		EMChatManager.getInstance().login(username, password, new EMCallBack() {

			@Override
			public void onSuccess() {
				Log.i(TAG, "onSuccess");
			}

			@Override
			public void onProgress(int progress, String status) {
				Log.i(TAG, "onProgress  progress:" + progress + "  status:  "
						+ status);
			}

			@Override
			public void onError(int code, String message) {
				Log.i(TAG, "onError    code:  " + code + "  message:   "
						+ message);
			}

		});

		super.onResume();
	}

	@Override
	protected void onPause() {
		// Must match the acquire in onResume; a wake lock released twice or never acquired throws.
		mWakeLock.release();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		Log.i(TAG, "onDestroy");
		super.onDestroy();
	}

	private SlidingMenu mSlidingMenu;
	private FragmentManager mFragmentManager;
	private LeftFragment leftFragment;
	GrabOrderFragment mGrabOrderFragment;

	/**
	 * Builds the three sliding panes first, then fills the left and center frames in one committed
	 * transaction; the center fragment is registered under DOCTORLISTFRAGMENT_TAG so it can be
	 * looked up later.
	 */
	private void init() {
		mSlidingMenu = (SlidingMenu) this.findViewById(R.id.slidingMenu);
		mSlidingMenu.setLeftView(getLayoutInflater().inflate(
				R.layout.left_frame, null));
		mSlidingMenu.setRightView(getLayoutInflater().inflate(
				R.layout.right_frame, null));
		mSlidingMenu.setCenterView(getLayoutInflater().inflate(
				R.layout.center_frame, null));
		mSlidingMenu.setCanSliding(true, false);
		mFragmentManager = getSupportFragmentManager();
		FragmentTransaction t = mFragmentManager.beginTransaction();
		leftFragment = new LeftFragment();
		t.replace(R.id.left_frame, leftFragment);

		mGrabOrderFragment = new GrabOrderFragment();
		t.add(R.id.center_frame, mGrabOrderFragment, DOCTORLISTFRAGMENT_TAG);
		t.commit();
	}

	@Override
	public void onUserInteraction() {
		Log.i(TAG, "onUserInteraction");
		super.onUserInteraction();
	}

	@Override
	protected void onUserLeaveHint() {
		isCurrentUsercase = false;
		Log.i(TAG, "onUserLeaveHint");
		super.onUserLeaveHint();
	}

	public void showLeft() {
		mSlidingMenu.showLeftView();
	}

	public void showRight() {
		mSlidingMenu.showRightView();
	}

	// 监听返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back launches the home screen instead of leaving normally; the event is still passed to
		// super afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
		}
		return super.onKeyDown(keyCode, event);
	}

	// 双击退出函数
	private static Boolean isExit = false;

	/**
	 * First call sets the static isExit flag and shows a tip, and a Timer thread clears the flag
	 * after 2000 ms. A second call inside that window tells the server to close the session if the
	 * grab-order fragment reports being online, then finishes and kills the process.
	 */
	private void exitBy2Click() {
		if (!isExit) {
			isExit = true;
			mToast.makeText(R.string.exit_tips);
			Timer tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false; // 取消退出
				}
			}, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
		} else {

			if (GrabOrderFragment.isOnLine) {
				closeCure();
			}
			finish();
			System.exit(0);
		}
	}

	protected Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {

			}
		}
	};

		
	
	/**
	 * Runs asynchronously; all decisions happen in the response callback, and request errors are
	 * silently ignored.
	 */
	private void checkUpdate(final String currentVersion) {

		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
				.buildCheckUpdateParam(
						AppSharedPreferencesHelper.getCurrentUid(),
						currentVersion);
		executeRequest(BuptRequestFactory.getCheckUpdateRequest(jsonRequest,
				new BuptRequestListener() {

					@Override
					public void onResponse(JSONObject response) {
						String versionOnServer = response.getString("version");
						String content = response.getString("content");
						String ismust = response.getString("ismust");
						System.out
								.println("----------ismust------------" + ismust);

						// An "ismust" value of "2" forces the mandatory dialog without comparing
						// versions at all.
						if (ismust != null && ismust.equals("2")) {
							showMustUpdateDialog(content);

						} else {
							// The server's "version" is not stripped, while every "v" is removed
							// from the local name. Example: server "1.2.3" and client "v1.2.1"
							// give [1,2,3] and [1,2,1]. The majors and minors are equal and patch
							// 3 > 1, so the notice dialog appears.
							long[] longVersionOnServer = stringVersionToLong(versionOnServer);
							long[] longVersionOnClient = stringVersionToLong(getVersion().replaceAll("v", ""));
							System.out.println("janedoe" + longVersionOnServer[0]+",,,,"+ longVersionOnClient[0]+",,,"+ longVersionOnServer[1] +",,,," +longVersionOnClient[1] + ",,," + longVersionOnServer[2] + ",,,,"
									+ longVersionOnClient[2]);
							// If either string failed to parse it becomes {0,0,0}, and this guard
							// then skips the prompt.
							if (longVersionOnServer[0] > 0
									&& longVersionOnClient[0] > 0) {

								if (longVersionOnServer[0] > longVersionOnClient[0]) {
									showNoticeDialog(content);

								} else if (longVersionOnServer[0] == longVersionOnClient[0]
										&& longVersionOnServer[1] > longVersionOnClient[1]) {
									showNoticeDialog(content);

								} else if (longVersionOnServer[0] == longVersionOnClient[0]
										&& longVersionOnServer[1] == longVersionOnClient[1]
										&& longVersionOnServer[2] > longVersionOnClient[2]) {
									showNoticeDialog(content);
								}
							}

						}

					}
				}, new BuptRequestErrListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}
				}));

	}

	

	/**
	 * The mandatory dialog has a single button, so the only way forward is to start the download.
	 */
	private void showMustUpdateDialog(String updatecontent) {
		mustUpdateDialog = DialogFactory.getDialogFactory()
				.showMustUpdateVersionDialog(
						PharmacyMainActivity.this,
						getString(R.string.update_must),
						updatecontent,
						getString(R.string.update_ok), new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								showDownloadDialog();
								mustUpdateDialog.dismiss();

							}
						}, R.color.dialog_btn_green);

		System.out.println("==========updatecontent==============" + updatecontent);
	}

	/**
	 * The left button only dismisses; the right one starts the download lookup, then dismisses.
	 */
	private void showNoticeDialog(String updatecontent) {
		noticeDialog = DialogFactory.getDialogFactory()
				.showUpdateVersionDialog(
						PharmacyMainActivity.this,
						getString(R.string.update_title),
						updatecontent,
						getString(R.string.update_later),
						getString(R.string.update_now),
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								noticeDialog.dismiss();
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								showDownloadDialog();
								noticeDialog.dismiss();

							}
						}, 0, R.color.dialog_btn_green);
	}

	/**
	 * Stores the server's "versionurl" in apkurl, which downloadApk reads; an empty URL ends the
	 * flow with no message.
	 */
	protected void showDownloadDialog() {

		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
				.buildGetDownLoadUrlParam(AppSharedPreferencesHelper
						.getCurrentUid());
		executeRequest(BuptRequestFactory.getDownLoadUrlRequest(jsonRequest,
				new BuptRequestListener() {

					@Override
					public void onResponse(JSONObject jsonObj) {

						apkurl = jsonObj.getString("versionurl");
						if (!StringUtil.isEmpty(apkurl)) {
							downloadApk();
						}

					}
				}, new BuptRequestErrListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						mToast.makeText("获取下载链接失败");

					}
				}));

	}

	@SuppressLint("NewApi")
	private void downloadApk() {
		Log.i(TAG, "apkurl:  "+apkurl);
		// The download itself is done by UpdateService, which receives the URL as the "apkurl"
		// extra.
		Intent intent = new Intent(this, UpdateService.class);
		intent.putExtra("apkurl", apkurl);
		startService(intent);
	}

	public String encodeGB(String string) {
		// 转换中文编码
		String split[] = string.split("/");
		for (int i = 1; i < split.length; i++) {
			try {
				split[i] = URLEncoder.encode(split[i], "GB2312");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			split[0] = split[0] + "/" + split[i];
		}
		split[0] = split[0].replaceAll("\\+", "%20");// 处理空格
		return split[0];

	}

	public String getVersion() {
		String versionName = null;
		try {
			PackageManager pm = getPackageManager();
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			versionName = pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;

	}

	/**
	 * Returns {0,0,0} for empty input or anything other than exactly three dot-separated parts.
	 * Parts parse left to right, so "1.x.3" yields {1,0,0} after the exception is logged.
	 */
	public long[] stringVersionToLong(String version) {
		long longVersion[] = new long[3];
		try {
			if (!StringUtil.isEmpty(version)) {
				String[] parts = version.split("\\.");
				if (parts == null || parts.length != 3) {
					return longVersion;
				}
				longVersion[0] = Long.parseLong(parts[0]);
				longVersion[1] = Long.parseLong(parts[1]);
				longVersion[2] = Long.parseLong(parts[2]);
			}
		} catch (NumberFormatException e) {
			Log.e(TAG, "readLocalVersion " + e.toString());
			e.printStackTrace();
		}
		return longVersion;
	}
	
	/**
	 * Asks the server to close the current session for this uid; both callbacks ignore the result.
	 */
	private void closeCure(){
		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
		.buildCloseCureParam(AppSharedPreferencesHelper.getCurrentUid());
		  executeRequest( BuptRequestFactory.getCloseCureRequest(jsonRequest, new BuptRequestListener() {
			
			@Override
			public void onResponse(JSONObject response) {
				
				
			}
		}, new BuptRequestErrListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				
			}
		}));
	}
}
