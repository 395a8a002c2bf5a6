/*
 * Runs the pharmacy login screen. It binds the account and password fields, checks the input when
 * the login button is tapped, and sends the credentials together with a device identifier in the
 * login request. In onCreate the views are bound first, getUniqueId picks the identifier and its
 * source number for later logins, and one second later the saved profile is restored into the
 * views. The request callbacks store the returned profile, huanxin name and password and staff
 * list in shared preferences, then clear inRequesting under requestLock. They pass the outcome to
 * a Handler message, which hides the progress bar and either opens the main screen or reports the
 * error.
 */
package com.bupt.pharmacyclient.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.BaseActivity;
import com.bupt.pharmacyclient.PharmacyApplication;
import com.bupt.pharmacyclient.PharmacyConstantDef;
import com.bupt.pharmacyclient.R;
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
import com.bupt.pharmacyclient.util.NetworkChecker;
import com.bupt.pharmacyclient.util.RegexUtil;
import com.bupt.pharmacyclient.util.StringUtil;
import com.bupt.pharmacyclient.weidget.DialogFactory;
import com.bupt.pharmacyclient.weidget.ExEditText;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class LoginActivity extends BaseActivity implements View.OnClickListener{

	private static final String TAG = LoginActivity.class.getSimpleName();
	
	/**
	 * Message code that loginEnd posts and the handler switches on; no other code is posted to
	 * that handler in this class.
	 */
	private static final int LOGIN_END = 10001;
	
	private Button btLoginBtn;		//登录按钮
	
	private ExEditText etNumber;		//账号
	private ExEditText etPassword;	//密码
	
	private TextView tvForgetPwd;		//忘记密码
	
	private TextView tvRegistNum;		//注册
	
	/**
	 * Set when a login request is sent and cleared in doRequestEnd, and read or written only while
	 * holding requestLock, so taps during an outstanding request send nothing.
	 */
	boolean inRequesting = false;
	
	Object requestLock = new Object();
	
	/**
	 * Built on the first call to alertLoginTips and reused after that.
	 */
	private Dialog alreadyloginedDialog;
	
	/**
	 * Made visible when login sends a request and hidden when the handler processes LOGIN_END,
	 * whatever the outcome.
	 */
	private View loading_bar;
	
	private ImageView mlogo;
	
	/**
	 * Source number from getUniqueId: 1 to 6 for the first non-empty source found, 0 if none. Each
	 * login sends it as a decimal string.
	 */
	private int type;
	/**
	 * Identifier value that matches type; it stays null if getUniqueId finds no source.
	 */
	private String unique_id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		// Must run before initViewData and before any click, since both use the view fields that
		// initView assigns.
		initView();
		Log.i(TAG, "SystemInfo :  " + android.os.Build.VERSION.SDK);
		
		// The Handler created here binds to the main looper, so initViewData runs on the UI thread
		// one second after onCreate.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				initViewData();
			}
		}, 1000);
		
		
		// Only prints identifiers to standard output; nothing it reads is kept.
		doPrintAllId();
		// Also fills unique_id as a side effect; every later login sends this pair.
		type = getUniqueId();
		System.out.println("-------------type---unique-------------"+type+"  "+unique_id);
		
	}
	
	/**
	 * Tries identifier sources in a fixed order and stops at the first non-empty one, storing its
	 * value in unique_id and returning its number: telephony device ID 1, SIM serial 2, Wi-Fi MAC
	 * 3, Bluetooth MAC 4, Android ID 5, build-derived string 6. For example, a device with no
	 * telephony ID but a SIM serial returns 2 with the serial in unique_id.
	 */
	private int getUniqueId() {
		int type = 0;
		
		TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
		String tmDevice = tm.getDeviceId(); 
		if(!StringUtil.isEmpty(tmDevice)) {
			type = 1;
			unique_id = tmDevice;
			System.out.println("==========TelephonyManager.getDeviceId()============"+tmDevice);
			return type;
		} else {
			System.out.println("此设备没有IMEI。。。");
		}
		
		String m_SIM = tm.getSimSerialNumber();  
		if(!StringUtil.isEmpty(m_SIM)) {
			type = 2;
			System.out.println("==========TelephonyManager.getSimSerialNumber()============"+m_SIM);
			unique_id = m_SIM;
			return type;
		} else {
			System.out.println("此设备没有simserialNumber。。。");
		}
		
		WifiManager wm =(WifiManager) getBaseContext().getSystemService(Context.WIFI_SERVICE);  
		String m_szWLANMAC = wm.getConnectionInfo().getMacAddress(); 
		if(!StringUtil.isEmpty(m_szWLANMAC)) {
			type = 3;
			System.out.println("==========wifiAddress============"+m_szWLANMAC);
			unique_id = m_szWLANMAC;
			return type;
		} else {
			System.out.println("此设备没有WLAN_MAC ADRESS。。。");
		}
		
		// A device without a Bluetooth adapter gets null here, and getAddress is never called on a
		// null adapter.
		String m_szBTMAC = BluetoothAdapter.getDefaultAdapter() == null ? null : BluetoothAdapter.getDefaultAdapter().getAddress();  
		if(!StringUtil.isEmpty(m_szBTMAC)) {
			type = 4;
			System.out.println("========== BluetoothAdapter.getDefaultAdapter().getAddress()============"+m_szBTMAC);
			unique_id = m_szBTMAC;
			return type;
		} else {
			System.out.println("此设备没有Bluetooth_mac_adress。。。");
		}
		
		// The empty-string prefix turns a null setting into the text "null" before the emptiness
		// check.
		String m_szANDROIDID = "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		if(!StringUtil.isEmpty(m_szANDROIDID)) {
			type = 5;
			System.out.println("==========androidId============"+m_szANDROIDID);
			unique_id = m_szANDROIDID;
			return type;
		} else {
			System.out.println("此设备没有android_id。。。");
		}
		
		// This is string concatenation because the left operand is a String. Each field's length
		// modulo 10 adds exactly one digit, so the result is always 15 characters; a BOARD of 12
		// characters contributes the digit 2.
		String m_szDevIDShort = "35" + 
				Build.BOARD.length() % 10 +
				Build.BRAND.length() % 10 +
				Build.CPU_ABI.length() % 10 +
				Build.DEVICE.length() % 10 +
				Build.DISPLAY.length() % 10 + 
				Build.HOST.length() % 10 +
				Build.ID.length() % 10 + 
				Build.MANUFACTURER.length() % 10 +
				Build.MODEL.length() % 10 + 
				Build.PRODUCT.length() % 10 + 
				Build.TAGS.length() % 10 + 
				Build.TYPE.length() % 10 + 
				Build.USER.length() % 10;
		if(!StringUtil.isEmpty(m_szDevIDShort)) {
			type = 6;
			System.out.println("==========m_szDevIDShort============"+m_szDevIDShort);
			unique_id = m_szDevIDShort;
			return type;
		} else {
			System.out.println("此设备没有m_szDevIDShort。。。");
		}
		
		return type;
	}
	
	/**
	 * Prints the same sources as getUniqueId, plus model, user, product, hardware, brand, release,
	 * SDK level and serial. Unlike getUniqueId it checks every source rather than stopping at the
	 * first, and it stores and returns nothing.
	 */
	@SuppressLint("NewApi")
	private void  doPrintAllId() {
		
		TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
		
		// The prefix turns a null ID into the text "null" before the check, which differs from
		// getUniqueId, where no prefix is used for these two values.
		String tmDevice = "" + tm.getDeviceId(); 
		if(!StringUtil.isEmpty(tmDevice)) {
			System.out.println("==========TelephonyManager.getDeviceId()============"+tmDevice);
		} else {
			System.out.println("此设备没有IMEI。。。");
		}
		
		String m_SIM = "" + tm.getSimSerialNumber();  
		if(!StringUtil.isEmpty(m_SIM)) {
			System.out.println("==========TelephonyManager.getSimSerialNumber()============"+m_SIM);
		} else {
			System.out.println("此设备没有simserialNumber。。。");
		}
		
		WifiManager wm =(WifiManager) getBaseContext().getSystemService(Context.WIFI_SERVICE);  
		String m_szWLANMAC = wm.getConnectionInfo().getMacAddress(); 
		if(!StringUtil.isEmpty(m_szWLANMAC)) {
			System.out.println("==========wifiAddress============"+m_szWLANMAC);
		} else {
			System.out.println("此设备没有WLAN_MAC ADRESS。。。");
		}
		
		
		
		String m_szBTMAC = BluetoothAdapter.getDefaultAdapter() == null ? null : BluetoothAdapter.getDefaultAdapter().getAddress();  
		if(!StringUtil.isEmpty(m_szBTMAC)) {
			System.out.println("========== BluetoothAdapter.getDefaultAdapter().getAddress()============"+m_szBTMAC);
		} else {
			System.out.println("此设备没有Bluetooth_mac_adress。。。");
		}
		
		String m_szANDROIDID = "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		if(!StringUtil.isEmpty(m_szANDROIDID)) {
			System.out.println("==========androidId============"+m_szANDROIDID);
		} else {
			System.out.println("此设备没有android_id。。。");
		}
		
		
		
		String m_szDevIDShort = "35" + 
				Build.BOARD.length() % 10 +
				Build.BRAND.length() % 10 +
				Build.CPU_ABI.length() % 10 +
				Build.DEVICE.length() % 10 +
				Build.DISPLAY.length() % 10 + 
				Build.HOST.length() % 10 +
				Build.ID.length() % 10 + 
				Build.MANUFACTURER.length() % 10 +
				Build.MODEL.length() % 10 + 
				Build.PRODUCT.length() % 10 + 
				Build.TAGS.length() % 10 + 
				Build.TYPE.length() % 10 + 
				Build.USER.length() % 10;
		if(!StringUtil.isEmpty(m_szDevIDShort)) {
			System.out.println("==========m_szDevIDShort============"+m_szDevIDShort);
		} else {
			System.out.println("此设备没有m_szDevIDShort。。。");
		}
		
		String deviceModelName = Build.MODEL;
		if(!StringUtil.isEmpty(deviceModelName)) {
			System.out.println("==========deviceModelName============"+deviceModelName);
		} 
		String deviceUSER = Build.USER;
		if(!StringUtil.isEmpty(deviceUSER)) {
			System.out.println("==========deviceUSER============"+deviceUSER);
		} 
		String devicePRODUCT = Build.PRODUCT;
		if(!StringUtil.isEmpty(devicePRODUCT)) {
			System.out.println("==========devicePRODUCT============"+devicePRODUCT);
		} 
		String deviceHARDWARE = Build.HARDWARE;
		if(!StringUtil.isEmpty(deviceHARDWARE)) {
			System.out.println("==========deviceHARDWARE============"+deviceHARDWARE);
		} 
		String deviceBRAND = Build.BRAND;
		if(!StringUtil.isEmpty(deviceBRAND)) {
			System.out.println("==========deviceBRAND============"+deviceBRAND);
		} 
		String myVersion = Build.VERSION.RELEASE;
		if(!StringUtil.isEmpty(myVersion)) {
			System.out.println("==========myVersion============"+myVersion);
		} 
		int sdkVersion = Build.VERSION.SDK_INT; 
		System.out.println("==========sdkVersion============"+sdkVersion);
		
		// Reaches android.os.SystemProperties through reflection; any exception leaves serial as
		// it was and is swallowed.
		String serial = null;
		try {
			Class<?> c =Class.forName("android.os.SystemProperties");
			Method get =c.getMethod("get", String.class);
			serial = (String)get.invoke(c, "ro.serialno");
			if(!StringUtil.isEmpty(serial)) {
				System.out.println("==========Class.forName(android.os.SystemProperties).serial============"+serial);
			}
		} catch (Exception e) {
			//ignore
		}
		
		// Above SDK level 8 the reflected value is overwritten by Build.SERIAL, so the final print
		// shows whichever value was assigned last.
		if(Build.VERSION.SDK_INT > 8) {	
			serial = Build.SERIAL;
		}
		if(!StringUtil.isEmpty(serial)) {
			System.out.println("========== serial============"+serial);
		} 
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Restores the account and avatar from the profile JSON saved by the last successful login. It
	 * changes nothing when no profile is stored or parsing yields null.
	 */
	private void initViewData() {
		String info = AppSharedPreferencesHelper.getDoctorInfo();
		if(!StringUtil.isEmpty(info)){
			PharmacyInfo tmpDoctorInfo = JSON.parseObject(info, PharmacyInfo.class);
			if(tmpDoctorInfo != null) {
				etNumber.setText(tmpDoctorInfo.getAccount());
				String headerUrl = tmpDoctorInfo.getFaceurl();
				// With no face URL stored, the bundled default header is shown instead of a
				// download.
				if(StringUtil.isEmpty(headerUrl)) {
					mlogo.setImageResource(R.drawable.login_hedaer);
				} else {
					// The stored face value is passed as the url query parameter of the server's
					// getUrl endpoint.
					String newHeaderUrl = "http://www.pharmacy.example/index.php?m=UploadCertification&a=getUrl&url="+headerUrl+"&type=2";
					// The default header is shown while loading, for an empty URL and on failure,
					// so the logo is never blank. The image is cached in memory and on disk and
					// drawn with corners rounded by DEFAULT_ROUND_PIX.
					DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.login_hedaer) // resource or drawable
					.showImageForEmptyUri(R.drawable.login_hedaer) // resource or drawable
					.showImageOnFail(R.drawable.login_hedaer) // resource or drawable
					.cacheInMemory(true)
					.cacheOnDisc(true)
					.displayer(new RoundedBitmapDisplayer(PharmacyConstantDef.DEFAULT_ROUND_PIX)) // 设置成圆角图片
					.build(); // 创建配置过得DisplayImageOption对象
					ImageLoader.getInstance().displayImage(newHeaderUrl, mlogo, options);
				}
			}
		}
	}
	
	private void initView() {
		
		loading_bar = findViewById(R.id.loading_bar);
		
		mlogo = (ImageView)findViewById(R.id.iv_photo_default);
		
		etNumber = (ExEditText)findViewById(R.id.et_number);
		etPassword = (ExEditText)findViewById(R.id.et_passWord);
		
		tvForgetPwd = (TextView)findViewById(R.id.tv_forget_pwd);
		
		btLoginBtn = (Button)findViewById(R.id.bt_login_btn);
		
		tvRegistNum = (TextView)findViewById(R.id.tv_regist_num);
		
		//设置监听事件
		btLoginBtn.setOnClickListener(this);
		tvRegistNum.setOnClickListener(this);
		tvForgetPwd.setOnClickListener(this);
		
		//add text changed listener
		etNumber.addTextChangedListener(new InputNumWatcher());
		etPassword.addTextChangedListener(new InputPwdTextWatcher());
		
		// The delete icon appears only while the field is focused and has non-blank trimmed text,
		// and losing focus always hides it. A field holding only spaces shows no icon on focus.
		etNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus) {
					if(StringUtil.isEmpty(etNumber.getText().toString().trim())) {
						etNumber.setRightDrawable(null,null);
					}else {
						etNumber.setRightDrawable(null, getResources().getDrawable(R.drawable.btn_delete_style));
					}
				} else {
					etNumber.setRightDrawable(null,null);
				}
			}
		});
		etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus) {
					if(StringUtil.isEmpty(etPassword.getText().toString().trim()))
					{
						etPassword.setRightDrawable(null,null);
					}else {
						etPassword.setRightDrawable(null, getResources().getDrawable(R.drawable.btn_delete_style));
					}
				} else {
					etPassword.setRightDrawable(null,null);
				}
			}
		});
		
		// Clearing the text fires InputNumWatcher, which then removes the icon.
		etNumber.setRightDrawableOnClickListener(new ExEditText.OnRightDrawableClickListener() {
			
			@Override
			public void onRightDrawableClick() {
				etNumber.setText("");				
			}
		});
		
		
		etPassword.setRightDrawableOnClickListener(new ExEditText.OnRightDrawableClickListener() {
			
			@Override
			public void onRightDrawableClick() {
				etPassword.setText("");
			}
		});
		
	}
	
	@Override
	public void onClick(View v) {
		// Routes the login, forgot-password and register taps; any other view id is ignored.
		int vid = v.getId();
		switch (vid) {
		case R.id.bt_login_btn:		//登录
			String accountName = etNumber.getText().toString().trim();
			String pwd = etPassword.getText().toString().trim();
			
			// Checks run in this order, and the first failure shows a toast and focuses the field
			// at fault (the network check focuses nothing). A request is sent only with a
			// non-blank account that passes checkMobile, a non-blank password and a connection.
			if(TextUtils.isEmpty(accountName)) {
				mToast.makeText(R.string.tips_input_name);
				etNumber.requestFocus();
			}else if(!RegexUtil.checkMobile(accountName)){
				mToast.makeText(R.string.login_invalid_input);
				etNumber.requestFocus();
			}else if(TextUtils.isEmpty(pwd)) {
				mToast.makeText(R.string.tips_input_pwd);
				etPassword.requestFocus();
			}else if(!NetworkChecker.isNetworkConnected(this)) {
				mToast.makeText(R.string.no_internet);
			}else {
				// unique_id goes as the number argument and type as the model argument; for
				// example, type 2 sends "2".
				login(accountName,pwd, unique_id ,type+"");
			}
			break;
		case R.id.tv_forget_pwd:		//忘记密码
			startActivityBase(ForgetPwdActivity.class, null);
			break;
		case R.id.tv_regist_num:			//注册
			startActivityBase(RegisterFirActivity.class, null);
			break;
		default:
			break;
		}
	}

	/**
	 * Sends one login request at a time and shows the progress bar until the outcome reaches the
	 * handler.
	 */
	private void login(String accountName, String pwd, String number, String model) {
		// A call made while a request is outstanding logs and returns without showing the bar or
		// sending anything.
		synchronized (requestLock) {
			if(inRequesting) {
				LogUtil.d("is requesting guest info ");
				return ;
			}
		}
		synchronized (requestLock) {
			inRequesting = true;
		}
		
		
		loading_bar.setVisibility(View.VISIBLE);
		
		// Read from the "uuid" preferences file; it is an empty string if nothing was ever stored
		// there.
		String uuid = getSharedPreferences("uuid", MODE_PRIVATE).getString("uuid", "");
		
		// A null model name is sent as an empty string.
		String xinghao = android.os.Build.MODEL;
		if(xinghao == null){
			xinghao = "";
		}
		
		ConcurrentHashMap <String,String> jsonRequest = BuptRequestParamFactory.buildLoginParam(accountName, pwd, number, uuid, model, xinghao);
		executeRequest(BuptRequestFactory.loginRequest(jsonRequest, new BuptRequestListener() {
			
			@Override
			public void onResponse(JSONObject response) {
				String msg;
				LogUtil.d("response jsonObject: " + response.toString());
				int responseCode = response.getIntValue("code");
				// The storage below completes before doRequestEnd, so preferences already hold the
				// new user when the main screen starts.
				if(responseCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
					JSONObject.parseObject(response.getString("medicine"));
					PharmacyInfo myInfo = JSON.parseObject(response.getString("medicine"), PharmacyInfo.class);
					
					
					// Only the first entry of the huanxin array is used. A missing or empty array
					// leaves the stored huanxin name and password unchanged.
					List<HuanXinUserPwd> huanxins  = JSON.parseArray(response.getString("huanxin"), HuanXinUserPwd.class);
					if(huanxins != null && !huanxins.isEmpty()) {
						HuanXinUserPwd huanxin = huanxins.get(0);
						AppSharedPreferencesHelper.setHuanXinUserName(huanxin.getHuanxin_name());
						AppSharedPreferencesHelper.setHuanXinUserPwd(huanxin.getHuanxin_pwd());
						
						setApplicationHuanXinUserPwd(huanxin.getHuanxin_name(),huanxin.getHuanxin_pwd());
					}
					
					LogUtil.e("response info: " + myInfo.toJsonString());
					
					AppSharedPreferencesHelper.setCurrentUid(myInfo.getId());
					AppSharedPreferencesHelper.setPid(myInfo.getPid());
					
					AppSharedPreferencesHelper.setCurrentAccount(accountName);
					
					AppSharedPreferencesHelper.setDoctorInfo(myInfo.toJsonString());
					
					
					
					String clerk = response.getString("clerk");
					List<SubAccount> list = JSON.parseArray(clerk, SubAccount.class);
					
					StringBuilder sb = new StringBuilder();
					// Staff accounts are joined with commas and a trailing comma is added after
					// each one.
					if(list != null && !list.equals("")) {
						for(SubAccount subAccount:list) {
							sb.append(subAccount.getAccount() + ",");
						}
						
						// Short results are stored as empty. An empty list gives length 0, and two
						// accounts "ab" and "cd" give "ab,cd," of length 6, so both are below 11
						// and store "". Longer text drops the final comma.
						if(sb.length() < 11) {
							clerk = "";
						}else {
							sb.deleteCharAt(sb.length()-1); //去掉最后一个","
							clerk = sb.toString();
						}		
					
						AppSharedPreferencesHelper.setStaffInfo(clerk);
					
					}
					doRequestEnd(true,responseCode,"");
				}else if(responseCode == -2){
					alertLoginTips();
					msg = response.getString("message");
					doRequestEnd(false,responseCode,msg);
				}else if(responseCode == -4){
					msg = response.getString("message");
					doRequestEnd(false,responseCode,msg);
				}else{
					msg = response.getString("message");
					doRequestEnd(false,responseCode,msg);
				}
			}
		}, new BuptRequestErrListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				// Network and HTTP failures end with VOLLEY_ERROR_CODE and a message that
				// httpErrorHelper derives from the error.
				doRequestEnd(false,BuptRequestErrorCode.VOLLEY_ERROR_CODE,httpErrorHelper.getMessage(error, mContext));
			}
		}));
	}
	
	/**
	 * Copies the huanxin name and password onto the application object in addition to preferences.
	 */
	protected void setApplicationHuanXinUserPwd(String huanxin_name,String huanxin_pwd) {
		((PharmacyApplication) getApplication()).setUserName(huanxin_name);
		((PharmacyApplication) getApplication()).setPassword(huanxin_pwd);
	}
	
	/**
	 * Builds the already-logged-in dialog on the first call and shows the same instance
	 * afterwards. Cancel and both buttons only dismiss it.
	 */
	public void alertLoginTips() {
		if(alreadyloginedDialog != null){
			alreadyloginedDialog.show();
		}else{
			alreadyloginedDialog = DialogFactory.getDialogFactory().showCommonWithCancelableDialog(
					this,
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
					}, 0,
					R.color.dialog_btn_green);
		}
	}

	/**
	 * Clears the flag before posting the outcome, so a new login can start as soon as this result
	 * is queued.
	 */
	private void doRequestEnd( boolean result, int errorCode, String errorMsg) {
		synchronized (requestLock) {
			inRequesting = false;
		}
		loginEnd(result,errorCode,errorMsg);
	}
	
	/**
	 * Packs the result, code and message into the message's data Bundle; the handler unpacks them
	 * with the same keys.
	 */
	private void loginEnd(boolean result, int errorCode, String errorMsg) {
		Message msg = handler.obtainMessage(LOGIN_END);
		msg.getData().putBoolean(REQUEST_RESULT, result);
		msg.getData().putInt(REQUEST_ERROR_CODE, errorCode);
		msg.getData().putString(REQUEST_ERROR_MSG, errorMsg);
		msg.sendToTarget();
	}
	
	/**
	 * Created during field initialization on the main thread, so handleMessage runs on the UI
	 * thread even when the request callbacks do not.
	 */
	private Handler handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOGIN_END:
				// The bar is hidden before any branch, so it disappears for success and every
				// error code.
				loading_bar.setVisibility(View.GONE);
				if(msg.getData().getBoolean(REQUEST_RESULT)) {
					loginSuc();
				}else{
					if(msg.getData().getInt(REQUEST_ERROR_CODE) == -2) {
						// the "already logged in" dialog was shown when the response arrived
					}else if(msg.getData().getInt(REQUEST_ERROR_CODE) == -4) {
						mToast.makeText(msg.getData().getString(REQUEST_ERROR_MSG));
					}else{
						int errorCode = msg.getData().getInt(REQUEST_ERROR_CODE);
						// Codes other than -2 and -4, including VOLLEY_ERROR_CODE, go to
						// checkCommonError together with the message that holds the error text.
						checkCommonError(errorCode ,msg);
					}
				}
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * finish removes the login screen, so Back from the main screen does not return to it.
	 */
	private void loginSuc() {
		mToast.makeText(R.string.login_suc);
		startActivityBase(PharmacyMainActivity.class, null);
		finish();
	}
	
	/**
	 * Shows the delete icon whenever the account text is non-empty, whether or not the field has
	 * focus, and removes it when the text is empty.
	 */
	class InputNumWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}

		@Override
		public void afterTextChanged(Editable s) {
			if(StringUtil.isEmpty(s.toString())) {
				etNumber.setRightDrawable(null,null);
			}else {
				etNumber.setRightDrawable(null, getResources().getDrawable(R.drawable.btn_delete_style));
			}
		}
	}
	
	/**
	 * Same rule as InputNumWatcher, applied to the password field.
	 */
	class InputPwdTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}

		@Override
		public void afterTextChanged(Editable s) {
			if(StringUtil.isEmpty(s.toString())) {
				etPassword.setRightDrawable(null,null);
			}else {
				etPassword.setRightDrawable(null, getResources().getDrawable(R.drawable.btn_delete_style));
			}
		}
	}
	
}
