/*
 * Final registration screen for a pharmacy account. The user picks a license image, which is
 * shrunk, written back to its own path, Base64-encoded and uploaded. Each network callback posts a
 * message to the handler, which runs the next step on the UI thread: a successful upload calls
 * register, and a successful registration calls login, which opens the main screen. The device
 * identifier is chosen in onCreate and sent with both requests. The inRequesting flag, guarded by
 * requestLock, makes register and login return early while a call they started is still marked
 * outstanding.
 */
package com.bupt.pharmacyclient.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.PharmacyApplication;
import com.bupt.pharmacyclient.PharmacyConstantDef;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.fileUpload.FileManager;
import com.bupt.pharmacyclient.model.HuanXinUserPwd;
import com.bupt.pharmacyclient.model.PharmacyInfo;
import com.bupt.pharmacyclient.model.SubAccount;
import com.bupt.pharmacyclient.request.BuptRequestErrListener;
import com.bupt.pharmacyclient.request.BuptRequestErrorCode;
import com.bupt.pharmacyclient.request.BuptRequestFactory;
import com.bupt.pharmacyclient.request.BuptRequestListener;
import com.bupt.pharmacyclient.request.BuptRequestParamFactory;
import com.bupt.pharmacyclient.request.httpErrorHelper;
import com.bupt.pharmacyclient.util.LogUtil;
import com.bupt.pharmacyclient.util.StringUtil;
import com.bupt.pharmacyclient.weidget.DialogFactory;
import com.bupt.pharmacyclient.weidget.SystemTitle;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The picker base class hands the chosen image to onLicenseSelectedCallBack. This class also uses
 * members it inherits, such as mToast, mContext, executeRequest, compressImage, saveBitmap and the
 * REQUEST_* bundle keys.
 */
public class RegisterThirdActivity extends ImagePickBaseActivity implements
		View.OnClickListener {

	/**
	 * Extra keys read by initInfo from the launching intent. Only some of them are read there.
	 */
	public static final String INTENT_KEY_NAME = "name";
	public static final String INTENT_KEY_USERNAME = "username";
	public static final String INTENT_KEY_PHONE = "phone";
	public static final String INTENT_KEY_PWD = "pwd";
	public static final String INTENT_KEY_FACEURL = "faceurl";
	public static final String INTENT_KEY_SEX = "sex";
	public static final String INTENT_KEY_POSITION = "position";
	public static final String INTENT_KEY_DEALSCOPE = "dealscope";
	public static final String INTENT_KEY_MEDICALTYPE = "medicaltype";
	public static final String INTENT_KEY_HEADER_URL = "header_url";
	/**
	 * INTENT_KEY_DEPARTMENT and INTENT_KEY_ADDRESS hold the same text, "address", so both keys
	 * name the same extra in the bundle.
	 */
	public static final String INTENT_KEY_DEPARTMENT = "address";
	public static final String INTENT_KEY_ADDRESS = "address";
	public static final String INTENT_KEY_HOSPITAL = "hospital";
	public static final String INTENT_KEY_TEL = "tel";
	public static final String INTENT_KEY_SPECIALTY = "specialty";

	private static final String TAG = RegisterThirdActivity.class
			.getSimpleName();

	private ImageView license_iv;
	private View loading_bar;
	private PharmacyInfo mInfo;
	private String mPwd;
	/**
	 * Which identifier source getUniqueId used, from 1 to 6. register sends it as text in its
	 * model parameter.
	 */
	private int type;
	/**
	 * Device identifier picked by getUniqueId. It is passed as the imsi argument to both register
	 * and login.
	 */
	private String unique_id;
	private Dialog alreadyloginedDialog;
	/**
	 * Message codes that the handler switches on, one for each stage: upload, register, login.
	 */
	private static final int UPLOAD_LICENCE_END = 10001;
	private static final int REGIST_END = 10002;
	private static final int LOGIN_END = 10005;
	/**
	 * Path of the picked license image after FileManager saved it. The commit button refuses to
	 * upload while this is empty.
	 */
	private String temp_file;
	private boolean isLoadImageSuccess = false;
	/**
	 * A Handler built without a Looper binds to the thread that creates the activity, the main
	 * thread. Volley callbacks therefore post here, so views are only touched on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// The upload succeeded and mInfo already holds the certificate URL, so registration
			// can now send it.
			case UPLOAD_LICENCE_END:
				if (msg.getData().getBoolean(REQUEST_RESULT)) {

					String xinghao = "";
					xinghao = Build.MODEL;
					// A null Build.MODEL is replaced with "" so the parameter map never gets a
					// null model name.
					if (xinghao == null) {
						xinghao = "";
					}
					register(unique_id, type + "", xinghao);
				} else {
					// Upload failed: hide the progress bar and report the failure before the
					// shared error check.
					loading_bar.setVisibility(View.GONE);
					mToast.makeText(R.string.license_upload_failed);
					int code = msg.getData().getInt(REQUEST_ERROR_CODE);
					checkCommonError(code, msg);
				}
				break;
			case REGIST_END:
				loading_bar.setVisibility(View.GONE);
				if (msg.getData().getBoolean(REQUEST_RESULT)) {
					// Registration succeeded. Other activities are closed, then login is started
					// with the registered phone and password, and then this activity is finished.
					mToast.makeText(R.string.register_suc);
					PharmacyApplication.getInstance().finishOtherActivities(
							RegisterThirdActivity.this);
					String model = "";
					model = Build.MODEL;
					login(mInfo.getPhone(), mPwd, unique_id, model);
					finish();
				} else {
					mToast.makeText(R.string.license_upload_failed);
					int code = msg.getData().getInt(REQUEST_ERROR_CODE);
					checkCommonError(code, msg);
				}
				break;
			case LOGIN_END:
				loading_bar.setVisibility(View.GONE);
				if (msg.getData().getBoolean(REQUEST_RESULT)) {
					loginSuc();
				} else {
					// For code -2 nothing is done here, because the login callback already showed
					// the already-logged-in dialog before posting this message.
					if (msg.getData().getInt(REQUEST_ERROR_CODE) == -2) {

					} else if (msg.getData().getInt(REQUEST_ERROR_CODE) == -4) {
						mToast.makeText(msg.getData().getString(
								REQUEST_ERROR_MSG));

					} else {
						int code = msg.getData().getInt(REQUEST_ERROR_CODE);
						checkCommonError(code, msg);
					}
				}
				break;
			}
		}
	};
	/**
	 * Busy flag shared by register and login. doRequestEnd clears it after the register request.
	 */
	boolean inRequesting = false;
	Object requestLock = new Object();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_third);
		initTitle();
		initView();
		// The license picker replaces the header picker on this screen, so the base class is told
		// no header upload is pending.
		isUploadHeader = false;
		initInfo();
		doPrintAllId();
		// getUniqueId must run here, before any upload, because it sets unique_id, which register
		// and login both send.
		type = getUniqueId();

		System.out.println("-------------type---unique-------------" + type
				+ "  " + unique_id);
	}

	/**
	 * Tries each identifier source in a fixed order and keeps the first non-empty one in
	 * unique_id. It returns that source's position: 1 IMEI, 2 SIM serial, 3 Wi-Fi MAC, 4 Bluetooth
	 * MAC, 5 Android ID, 6 the Build-derived value. For example, a tablet with no IMEI but a SIM
	 * serial sets unique_id to the serial and returns 2.
	 */
	private int getUniqueId() {

		int index = 0;

		TelephonyManager tm = (TelephonyManager) this.getBaseContext()
				.getSystemService(this.TELEPHONY_SERVICE);

		String tmDevice = tm.getDeviceId();

		if (!StringUtil.isEmpty(tmDevice)) {

			unique_id = tmDevice;

			System.out
					.println("==========TelephonyManager.getDeviceId()============"
							+ tmDevice);
			return index = 1;
		} else {
			System.out.println("此设备没有IMEI。。。");
		}

		String tmSerial = tm.getSimSerialNumber();
		if (!StringUtil.isEmpty(tmSerial)) {
			System.out
					.println("==========TelephonyManager.getSimSerialNumber()============"
							+ tmSerial);
			unique_id = tmSerial;
			return index = 2;
		} else {
			System.out.println("此设备没有simserialNumber。。。");
		}

		WifiManager wm = (WifiManager) this.getBaseContext().getSystemService(
				this.WIFI_SERVICE);
		String wifiAddress = wm.getConnectionInfo().getMacAddress();

		if (!StringUtil.isEmpty(wifiAddress)) {
			System.out.println("==========wifiAddress============" + wifiAddress);

			unique_id = wifiAddress;
			return index = 3;
		} else {
			System.out.println("此设备没有WLAN_MAC ADRESS。。。");
		}

		// getDefaultAdapter returns null on devices without Bluetooth, so the address is read only
		// when an adapter exists.
		String m_szBTMAC = BluetoothAdapter.getDefaultAdapter() == null ? null : BluetoothAdapter.getDefaultAdapter().getAddress();

		if (!StringUtil.isEmpty(m_szBTMAC)) {
			System.out
					.println("========== BluetoothAdapter.getDefaultAdapter().getAddress()============"
							+ m_szBTMAC);

			unique_id = m_szBTMAC;
			return index = 4;
		} else {
			System.out.println("此设备没有Bluetooth_mac_adress。。。");
		}
		// Concatenating with "" turns a null setting into the text "null", so this check passes
		// even when the setting is absent.
		String androidId = ""
				+ android.provider.Settings.Secure.getString(
						this.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);

		if (!StringUtil.isEmpty(androidId)) {
			System.out.println("==========androidId============" + androidId);

			unique_id = androidId;
			return index = 5;
		} else {
			System.out.println("此设备没有android_id。。。");
		}

		// String concatenation from left to right turns each length modulo 10 into one digit after
		// "35". That gives 2 plus 13 characters. For example, BRAND "google" has length 6 and adds
		// the digit 6.
		String m_szDevIDShort = "35" + Build.BOARD.length() % 10
				+ Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10
				+ Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10
				+ Build.HOST.length() % 10 + Build.ID.length() % 10
				+ Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10
				+ Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10
				+ Build.TYPE.length() % 10 + Build.USER.length() % 10;

		if (!StringUtil.isEmpty(m_szDevIDShort)) {
			System.out.println("==========m_szDevIDShort============"
					+ m_szDevIDShort);

			unique_id = m_szDevIDShort;
			return index = 6;
		} else {
			System.out.println("此设备没有m_szDevIDShort。。。");
		}
		return index;

	}

	/**
	 * Only logs every identifier and Build property for diagnosis. It changes no field, so
	 * removing it does not affect registration.
	 */
	@SuppressLint("NewApi")
	private void doPrintAllId() {

		TelephonyManager tm = (TelephonyManager) this.getBaseContext()
				.getSystemService(this.TELEPHONY_SERVICE);

		// 1
		String tmDevice = "" + tm.getDeviceId();

		if (!StringUtil.isEmpty(tmDevice)) {

			System.out
					.println("==========TelephonyManager.getDeviceId()============"
							+ tmDevice);

		} else {
			System.out.println("此设备没有IMEI。。。");
		}

		String tmSerial = "" + tm.getSimSerialNumber();
		if (!StringUtil.isEmpty(tmSerial)) {
			System.out
					.println("==========TelephonyManager.getSimSerialNumber()============"
							+ tmSerial);

		} else {
			System.out.println("此设备没有simserialNumber。。。");
		}

		WifiManager wm = (WifiManager) this.getBaseContext().getSystemService(
				this.WIFI_SERVICE);
		String wifiAddress = wm.getConnectionInfo().getMacAddress();

		if (!StringUtil.isEmpty(wifiAddress)) {
			System.out.println("==========wifiAddress============" + wifiAddress);

		} else {
			System.out.println("此设备没有WLAN_MAC ADRESS。。。");
		}

		// 4 蓝牙Mac
		String m_szBTMAC = BluetoothAdapter.getDefaultAdapter() == null ? null : BluetoothAdapter.getDefaultAdapter().getAddress();

		if (!StringUtil.isEmpty(m_szBTMAC)) {
			System.out
					.println("========== BluetoothAdapter.getDefaultAdapter().getAddress()============"
							+ m_szBTMAC);

		} else {
			System.out.println("此设备没有Bluetooth_mac_adress。。。");
		}

		// 5 uuid
		String androidId = ""
				+ android.provider.Settings.Secure.getString(
						this.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);

		if (!StringUtil.isEmpty(androidId)) {
			System.out.println("==========androidId============" + androidId);

		} else {
			System.out.println("此设备没有android_id。。。");
		}

		// 6 uuid
		String m_szDevIDShort = "35" + Build.BOARD.length() % 10
				+ Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10
				+ Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10
				+ Build.HOST.length() % 10 + Build.ID.length() % 10
				+ Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10
				+ Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10
				+ Build.TYPE.length() % 10 + Build.USER.length() % 10;

		if (!StringUtil.isEmpty(m_szDevIDShort)) {
			System.out.println("==========m_szDevIDShort============"
					+ m_szDevIDShort);

		} else {
			System.out.println("此设备没有m_szDevIDShort。。。");
		}

		// 7 设备型号
		String deviceModelName = Build.MODEL;

		if (!StringUtil.isEmpty(deviceModelName)) {
			System.out.println("==========deviceModelName============"
					+ deviceModelName);
		}
		// 8 设备当前使用它的用户名
		String deviceUSER = Build.USER;

		if (!StringUtil.isEmpty(deviceUSER)) {
			System.out.println("==========deviceUSER============" + deviceUSER);
		}

		// 9 整个产品的名称
		String devicePRODUCT = Build.PRODUCT;

		if (!StringUtil.isEmpty(devicePRODUCT)) {
			System.out.println("==========devicePRODUCT============"
					+ devicePRODUCT);
		}
		// 10 硬件名
		String deviceHARDWARE = Build.HARDWARE;

		if (!StringUtil.isEmpty(deviceHARDWARE)) {
			System.out.println("==========deviceHARDWARE============"
					+ deviceHARDWARE);
		}

		// 11 手机品牌名称
		String deviceBRAND = Build.BRAND;

		if (!StringUtil.isEmpty(deviceBRAND)) {
			System.out.println("==========deviceBRAND============" + deviceBRAND);
		}
		// 12 当前使用的版本号
		String myVersion = Build.VERSION.RELEASE;
		if (!StringUtil.isEmpty(myVersion)) {
			System.out.println("==========myVersion============" + myVersion);
		}
		// 13 SDK的版本号
		int sdkVersion = Build.VERSION.SDK_INT;
		System.out.println("==========sdkVersion============" + sdkVersion);

		// Reads ro.serialno through the hidden SystemProperties.get method by reflection. Any
		// failure is ignored and serial stays null.
		String serial = null;
		try {
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class);
			serial = (String) get.invoke(c, "ro.serialno");
			if (!StringUtil.isEmpty(serial)) {
				System.out
						.println("==========Class.forName(android.os.SystemProperties).serial============"
								+ serial);
			}

		} catch (Exception ignored) {
		}

		// 14 设备序列号
		if (Build.VERSION.SDK_INT > 8) {
			serial = Build.SERIAL;
		}

		if (!StringUtil.isEmpty(serial)) {
			System.out.println("========== serial============" + serial);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The back arrow uses backClickListener, which this class does not declare.
	 */
	private void initTitle() {
		SystemTitle systemTitle = (SystemTitle) this
				.findViewById(R.id.system_title);
		systemTitle.setTitle(getString(R.string.common_register));
		systemTitle.setLeftLl(R.drawable.icon_title_back, backClickListener);

	}

	/**
	 * Copies the previous screens' extras into a new PharmacyInfo. With no extras, mInfo stays
	 * empty and mPwd stays null, and both are still sent later.
	 */
	private void initInfo() {
		mInfo = new PharmacyInfo();
		Bundle bd = getIntent().getExtras();
		if (bd != null) {
			mInfo.setPhone(bd.getString(INTENT_KEY_PHONE));
			mInfo.setFaceurl(bd.getString(INTENT_KEY_FACEURL));
			mInfo.setName(bd.getString(INTENT_KEY_NAME));
			mInfo.setSex(bd.getString(INTENT_KEY_SEX));
			mInfo.setUsername(bd.getString(INTENT_KEY_USERNAME));
			mInfo.setDeal_scope(bd.getString(INTENT_KEY_DEALSCOPE));
			mInfo.setMedicaltype(bd.getString(INTENT_KEY_MEDICALTYPE));
			mInfo.setAddress(bd.getString(INTENT_KEY_ADDRESS));
			mInfo.setTel(bd.getString(INTENT_KEY_TEL));
			mPwd = bd.getString(INTENT_KEY_PWD);
		}
	}

	private void initView() {

		license_iv = (ImageView) findViewById(R.id.license_iv);
		license_iv.setOnClickListener(this);
		Button bt_commit = (Button) findViewById(R.id.bt_commit);
		bt_commit.setOnClickListener(this);
		loading_bar = findViewById(R.id.loading_bar);

	}

	/**
	 * Tapping the license image opens the picker. Commit uploads only after
	 * onLicenseSelectedCallBack has set temp_file.
	 */
	@Override
	public void onClick(View v) {
		int vid = v.getId();
		if (vid == R.id.license_iv) {
			showHeaderModificationDialog();
		} else if (vid == R.id.bt_commit) {
			if (StringUtil.isEmpty(temp_file)) {
				mToast.makeText(R.string.license_is_null);
			} else {
				uploadLicense(temp_file);
			}
		}

	}

	/**
	 * Shows the picked image in license_iv. Once it has loaded, the decoded bitmap is saved
	 * through FileManager with the argument 1024, and that file's path becomes temp_file for the
	 * commit button.
	 */
	@Override
	protected void onLicenseSelectedCallBack(Uri url) {
		super.onLicenseSelectedCallBack(url);
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.iocn_license)
				.showImageOnFail(R.drawable.iocn_license).cacheOnDisc(true)
				.build();
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		// The decode size comes from license_iv, the view the image is shown in.
		int newScreenHeight = screenHeight - getStatusBarHeight();
		ImageLoader.getInstance().displayImage(url.toString(), license_iv,
				options, new SimpleImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// If FileManager has no instance, temp_file is not set, so commit keeps
						// showing the license_is_null toast.
						if (FileManager.getInstance(mContext) != null) {

							File file = FileManager.getInstance(mContext)
									.saveLocalImage(loadedImage, 1024);
							temp_file = file.getAbsolutePath();

							isLoadImageSuccess = true;
						} else {
							LogUtil.e("FileManager is not inited");
						}
					}

				}, new ImageLoadingProgressListener() {
					@Override
					public void onProgressUpdate(String imageUri, View view,
							int current, int total) {

					}
				});

	}

	/**
	 * 获取status bar 高度
	 */
	private int getStatusBarHeight() {
		int result = 0;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object dimens = c.newInstance();
			Field field = c.getField("status_bar_height");
			int resId = Integer.parseInt(field.get(dimens).toString());
			result = getResources().getDimensionPixelSize(resId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 发起请求注册请求
	 */
	private void register(String imsi, String model, String xinghao) {
		// Returns at once if a register or login call is still marked outstanding, so a second
		// commit tap during registration sends no second request.
		synchronized (requestLock) {
			if (inRequesting) {
				LogUtil.d("is registing ");
				return;
			}
		}
		synchronized (requestLock) {
			inRequesting = true;
		}
		loading_bar.setVisibility(View.VISIBLE);
		// The stored uuid defaults to "" when it is absent and is sent as it is.
		SharedPreferences pre = getSharedPreferences("uuid",
				Context.MODE_PRIVATE);
		String uuid = pre.getString("uuid", "");
		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
				.buildRegisterParam(mInfo, mPwd, imsi, uuid, model, xinghao);
		executeRequest(BuptRequestFactory.getRegistRequest(jsonRequest,
				new BuptRequestListener() {
					@Override
					public void onResponse(JSONObject response) {
						LogUtil.d("response jsonObject: "
								+ response.toString());

						int responseCode = response.getIntValue("code");

						String msg;
						// On success the new ID from "medicineid" becomes the current UID. The pid
						// is set to "0", the account to mInfo's tel, the profile to mInfo's JSON,
						// and the online-time and order counters to zero, before the REGIST_END
						// message is posted.
						if (responseCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {

							String uid = response.getString("medicineid");
							LogUtil.e("response uid: " + uid);
							mInfo.setPid("0");
							AppSharedPreferencesHelper.setPid("0");
							AppSharedPreferencesHelper.setCurrentUid(uid);
							AppSharedPreferencesHelper
									.setCurrentAccount(mInfo.getTel());
							AppSharedPreferencesHelper.setDoctorInfo(mInfo
									.toJsonString());
							AppSharedPreferencesHelper.setTotalOnLineTime(0L);
							AppSharedPreferencesHelper.setTotalOrderCount(0);
							doRequestEnd(true, responseCode, "");
						} else {

							// Any other code posts failure with the server's "message" text. The
							// handler then shows the license_upload_failed string.
							msg = response.getString("message");
							doRequestEnd(false, responseCode, msg);
						}

					}
				}, new BuptRequestErrListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Transport failures use VOLLEY_ERROR_CODE together with a message built
						// from the Volley error.
						doRequestEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE,
								httpErrorHelper.getMessage(error, mContext));
					}
				}));
	}

	/**
	 * Called from the LOGIN_END branch. It opens the main activity and closes this one.
	 */
	private void loginSuc() {
		mToast.makeText(R.string.login_suc);
		startActivityBase(PharmacyMainActivity.class, null);
		finish();
	}

	/**
	 * Used only by register. The busy flag is cleared first, so a later login call is not blocked.
	 * Then REGIST_END is posted with the result, the code and the message.
	 */
	private void doRequestEnd(boolean result, int errorCode, String errorMsg) {
		synchronized (requestLock) {
			inRequesting = false;
		}
		Message msg = handler.obtainMessage(REGIST_END);
		msg.getData().putBoolean(REQUEST_RESULT, result);
		msg.getData().putInt(REQUEST_ERROR_CODE, errorCode);
		msg.getData().putString(REQUEST_ERROR_MSG, errorMsg);
		msg.sendToTarget();
	}

	/**
	 * Posts LOGIN_END in the same bundle layout that the handler reads. Unlike doRequestEnd, it
	 * does not touch inRequesting.
	 */
	private void loginEnd(boolean result, int errorCode, String errorMsg) {

		Message msg = handler.obtainMessage(LOGIN_END);
		msg.getData().putBoolean(REQUEST_RESULT, result);
		msg.getData().putInt(REQUEST_ERROR_CODE, errorCode);
		msg.getData().putString(REQUEST_ERROR_MSG, errorMsg);
		msg.sendToTarget();
	}

	/**
	 * Uses the same busy-flag check as register. It is called from REGIST_END after doRequestEnd
	 * has already cleared the flag.
	 */
	private void login(String accountName, String pwd, String imsi,
			String model) {
		synchronized (requestLock) {
			if (inRequesting) {
				LogUtil.d("is requesting guest info ");
				return;
			}
		}
		synchronized (requestLock) {
			inRequesting = true;
		}
		loading_bar.setVisibility(View.VISIBLE);
		SharedPreferences pre = getSharedPreferences("uuid",
				Context.MODE_PRIVATE);
		String uuid = pre.getString("uuid", "");
		String xinghao = "";
		xinghao = Build.MODEL;

		if (xinghao == null) {
			xinghao = "";
		}

		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
				.buildLoginParam(accountName, pwd, imsi, uuid, model, xinghao);
		executeRequest(BuptRequestFactory.loginRequest(jsonRequest,
				new BuptRequestListener() {

					@Override
					public void onResponse(JSONObject response) {
						// the response carries chat credentials, so only the code is logged
						LogUtil.d("response code: "
								+ response.getIntValue("code"));
						int responseCode = response.getIntValue("code");

						if (responseCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
							JSONObject.parseObject(response
									.getString("medicine"));
							PharmacyInfo myInfo = JSON.parseObject(
									response.getString("medicine"),
									PharmacyInfo.class);

							// Only the first chat account entry is kept. It is stored both in
							// preferences and on the application object.
							List<HuanXinUserPwd> huanxins = JSON.parseArray(
									response.getString("huanxin"),
									HuanXinUserPwd.class);
							if (huanxins != null && !huanxins.isEmpty()) {
								HuanXinUserPwd huanxin = huanxins.get(0);
								AppSharedPreferencesHelper
										.setHuanXinUserName(huanxin
												.getHuanxin_name());
								AppSharedPreferencesHelper
										.setHuanXinUserPwd(huanxin
												.getHuanxin_pwd());
								setApplicationHuanXinUserPwd(
										huanxin.getHuanxin_name(),
										huanxin.getHuanxin_pwd());
							}

							LogUtil.e("response info: " + myInfo.toJsonString());

							// The server's profile replaces the locally built one. Its id, pid and
							// JSON become the current UID, pid and profile, and the account is the
							// name that was passed in.
							AppSharedPreferencesHelper.setCurrentUid(myInfo
									.getId());
							AppSharedPreferencesHelper
									.setPid(myInfo.getPid());
							AppSharedPreferencesHelper
									.setCurrentAccount(accountName);
							AppSharedPreferencesHelper
									.setDoctorInfo(myInfo.toJsonString());

							// Joins the clerk accounts with commas and drops the trailing comma.
							// If the builder is shorter than 11 characters, "" is stored instead.
							// For example, accounts "abcde" and "fghij" build "abcde,fghij," (12
							// characters) and store "abcde,fghij". A single "abc" builds "abc," (4
							// characters) and stores "". An empty list stores "".
							String clerk = response.getString("clerk");
							List<SubAccount> list = JSON.parseArray(clerk,
									SubAccount.class);
							if (list != null && !list.equals("")) {
								StringBuilder sb = new StringBuilder();
								for (SubAccount subAccount : list) {
									sb.append(subAccount.getAccount() + ",");
								}

								if (sb.length() < 11) {
									clerk = "";

								} else {
									sb.deleteCharAt(sb.length() - 1);
									clerk = sb.toString();
								}
								AppSharedPreferencesHelper.setStaffInfo(clerk);
							}

							loginEnd(true, responseCode, "");

						} else if (responseCode == -2) {
							alertLoginTips();
							String msg = response.getString("message");
							loginEnd(false, responseCode, msg);
						} else if (responseCode == -4) {
							String msg = response.getString("message");
							loginEnd(false, responseCode, msg);
						} else {

							String msg = response.getString("message");
							loginEnd(false, responseCode, msg);
						}
					}
				}, new BuptRequestErrListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						loginEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE,
								httpErrorHelper.getMessage(error, mContext));
					}
				}));

	}

	/**
	 * Creates the dialog once and reuses it on later calls. The cancel listener and both buttons
	 * only dismiss it.
	 */
	public void alertLoginTips() {
		if (alreadyloginedDialog != null) {
			alreadyloginedDialog.show();
		} else {
			alreadyloginedDialog = DialogFactory.getDialogFactory()
					.showCommonWithCancelableDialog(this,
							getString(R.string.alreadylogined_tips),
							getString(R.string.common_cancel),
							getString(R.string.common_ok),
							new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialog) {
									alreadyloginedDialog.dismiss();
								}
							}, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									alreadyloginedDialog.dismiss();
								}
							}, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									alreadyloginedDialog.dismiss();
								}
							}, 0, R.color.dialog_btn_green);
		}
	}

	/**
	 * Copies the chat credentials onto the application object, so they are available without
	 * reading preferences.
	 */
	protected void setApplicationHuanXinUserPwd(String huanxin_name,
			String huanxin_pwd) {
		((PharmacyApplication) getApplication()).setUserName(huanxin_name);
		((PharmacyApplication) getApplication()).setPassword(huanxin_pwd);

	}

	/**
	 * 执行上传证件请求
	 */
	private void uploadLicense(String filePath) {

		// 压缩bitmap
		Bitmap bitmap = getimage(filePath);

		// 保存在SD卡中
		try {
			// Overwrites the picked file with the shrunk, compressed bitmap. If saving fails, the
			// upload still goes ahead with whatever is at that path.
			saveBitmap(filePath, bitmap);
		} catch (IOException e1) {
			Log.e(TAG, "保存压缩好的图片 失败出错,上传图片");
			e1.printStackTrace();
		}
		loading_bar.setVisibility(View.VISIBLE);
		LogUtil.e("filepath: " + filePath);
		File file = new File(filePath);
		String filecontent = null;

		try {
			FileInputStream in = new FileInputStream(file);

			// The buffer is the file length plus 100 bytes, and a single read fills it. Only the
			// bytes actually read are Base64-encoded. If opening or reading fails, filecontent
			// stays null and the request is still built and sent.
			byte[] buffer = new byte[(int) file.length() + 100];
			int length = in.read(buffer);
			filecontent = Base64.encodeToString(buffer, 0, length,
					Base64.DEFAULT);
		} catch (Exception e) {
			Log.d(TAG, "Exception");
		}

		// The upload is keyed by the UID currently stored in preferences. A successful
		// registration replaces that UID afterwards.
		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
				.buildLicenseImageFileContentUploadParam(
						AppSharedPreferencesHelper.getCurrentUid(),
						filecontent, PharmacyConstantDef.TYPE_UPLOAD_LICENSE);

		executeRequest(BuptRequestFactory.getLicenseImageFileContentUploadRequest(
				jsonRequest, new BuptRequestListener() {
					@Override
					public void onResponse(JSONObject response) {

						int resposeCode = response.getIntValue("code");

						if (resposeCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
							LogUtil.d(TAG, "上传成功" + response);
							// The returned URL is stored in mInfo before UPLOAD_LICENCE_END is
							// posted, because register builds its parameters from mInfo.
							String licenceUrl = response.getString("url");
							mInfo.setCertifurl(licenceUrl);
							Message message = handler
									.obtainMessage(UPLOAD_LICENCE_END);
							message.getData()
									.putBoolean(REQUEST_RESULT, true);
							message.sendToTarget();
						} else {
							// A non-success code and a transport error both post
							// UPLOAD_LICENCE_END with false. No error code is added to the bundle.
							LogUtil.e(TAG, "上传失败");
							Message message = handler
									.obtainMessage(UPLOAD_LICENCE_END);
							message.getData().putBoolean(REQUEST_RESULT, false);
							message.sendToTarget();
						}

					}
				}, new BuptRequestErrListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						LogUtil.e(TAG, "上传失败");
						Message message = handler
								.obtainMessage(UPLOAD_LICENCE_END);
						message.getData().putBoolean(REQUEST_RESULT, false);
						message.sendToTarget();
					}
				}));

	}

	/**
	 * 压缩图片
	 */
	private Bitmap getimage(String srcPath) {
		/** 开始压缩图片 **/
		Log.i(TAG, "获取图片，开始压缩图片");
		// Decodes in two passes. The first pass reads only the dimensions. The second decodes with
		// a sample size that shrinks the image toward 480 wide (landscape) or 800 high (portrait).
		// The result is then quality-compressed by compressImage.
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
		newOpts.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);// 此时返回bm为空

		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		// 现在主流手机比较多是800*480分辨率，所以高和宽我们设置为
		float hh = 800f;// 这里设置高度为800f
		float ww = 480f;
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;// be=1表示不缩放
		// Worked example: a 1920x1080 image takes the width branch, be = (int)(1920/480) = 4,
		// giving about 480x270. A 3000x4000 image takes the height branch, be = (int)(4000/800) =
		// 5. A square image matches neither branch and keeps be = 1.
		if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (newOpts.outHeight / hh);
		}
		// Keeps the sample size at least 1, since a value of 1 or less means no subsampling.
		if (be <= 0)
			be = 1;
		// BitmapFactory applies inSampleSize as a power of two, rounding down. So be = 5 decodes
		// at one quarter of the width and height, not one fifth.
		newOpts.inSampleSize = be;// 设置缩放比例
		bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

		return compressImage(bitmap);// 压缩好比例大小后再进行质量压缩
	}
}
