/*
 * Lets a pharmacy edit its profile: the stored profile is loaded from shared preferences into a
 * form, the delivery standard and delivery time are picked from lists, the sale info is typed, and
 * the changes are sent to the server. Network listeners never touch views directly. Each one packs
 * its outcome into a Message for the handler field, whose switch on the message code updates the
 * screen. mOldInfo is the stored baseline and mNewInfo an edited clone of it; checkIfChanged
 * compares the form with the baseline to enable or disable the commit button. Returning from the
 * online doctor manager, or a PharmacyDoctorInfoChangedEvent followed by a resume, reloads the
 * profile and merges new online doctors into the local list.
 */
package com.bupt.pharmacyclient.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.PharmacyConstantDef;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.event.PharmacyDoctorInfoChangedEvent;
import com.bupt.pharmacyclient.model.PharmacyInfo;
import com.bupt.pharmacyclient.model.ShortOnLineDoctorInfo;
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
import com.bupt.pharmacyclient.weidget.ExEditText;
import com.bupt.pharmacyclient.weidget.SystemTitle;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Relies on the base class for mContext, mToast, executeRequest, checkCommonError and the
 * REQUEST_RESULT, REQUEST_ERROR_CODE and REQUEST_ERROR_MSG bundle keys.
 */
public class ChangePharmacyInfoActivity extends ImagePickBaseActivity
		implements View.OnClickListener {
	private final static String tag = "ChangePharmacyInfoActivity";
	/**
	 * Handler message codes and activity request codes are separate spaces, so DelClerk_END and
	 * AddOnLineDoctor can both be 0. AddClerk_END serves as the clerk manager's request code and
	 * also as the add-clerk handler message.
	 */
	protected static final int DelClerk_END = 0;
	protected static final int AddClerk_END = 1;
	protected static final int AddClerkEND = 1;
	protected static final int UPDATE_INFO_END = 3;
	private static final int GetPharmacyInfo = 11;
	protected static final int AddOnLineDoctor = 0;
	private static final int RemoveOnLineDoctor = 5;
	/**
	 * Guards inRequesting, which editInfo sets and doRequestEnd clears, so that only one profile
	 * update is in flight at a time.
	 */
	private Object requestLock = new Object();
	private boolean inRequesting;
	private LinearLayout onlinedoctor_show_li;
	private View loading_bar;
	/**
	 * Staff input views, each tagged with a phone number; removestaff and removeStaffView find a
	 * view by comparing its tag with the phone.
	 */
	private ArrayList<ExEditText> stafflist = new ArrayList<ExEditText>(); // 添加结果
	/**
	 * Phones the server already holds as staff, loaded in initViewData; removestaff sends a delete
	 * request only for phones in this list.
	 */
	private ArrayList<String> staffphonelist = new ArrayList<String>(); // 添加结果
	/**
	 * Phones wanted after an add. addStaffPhone sends those missing from staffphonelist, and a
	 * successful add makes this list the new staffphonelist.
	 */
	private ArrayList<String> staffphonenewlist = new ArrayList<String>(); // 添加结果
	private EditText delstandard;
	private EditText deliverytime;
	private EditText saleinfo;
	private EditText input_name;
	private EditText input_sex;
	private ImageView iv_photo_default;
	private ProgressDialog pd;
	/**
	 * Clone of mOldInfo that the commit button fills from the form and sends; a successful update
	 * writes it back to preferences.
	 */
	private PharmacyInfo mNewInfo;
	/**
	 * Latest profile from the server, set in getPharmacyInfoFromNet before the GetPharmacyInfo
	 * message is posted.
	 */
	protected PharmacyInfo mPharmacyInfo;
	/**
	 * Profile read from preferences, with null delivery and sale fields replaced by empty strings.
	 * Stays null when nothing is stored.
	 */
	private PharmacyInfo mOldInfo;
	private boolean isChangeInfo = false;
	private boolean isPharmacyInfoChanged = false;
	/**
	 * Set by onEventMainThread; while it is true, onResume reloads the profile from the server.
	 */
	private boolean isChangeDoctorInfo = false; // 添加医生返回时是否需要判断
	/**
	 * Filled from preferences in initViewData and extended by the GetPharmacyInfo case with
	 * doctors not yet listed or shown.
	 */
	private ArrayList<ShortOnLineDoctorInfo> onlinedoctorlist = new ArrayList<ShortOnLineDoctorInfo>(); // 在线医生显示列表
	/**
	 * Sex code from the profile: "1" is shown as 男 and any other value as 女. It is passed to the
	 * clerk manager screen.
	 */
	protected String usersex = "0";
	private LinearLayout addotherstaff_li;
	private ExEditText clerk_manager;
	private ExEditText onlinedoctor_manager;
	private Button bt_next;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // Registers first, so onEventMainThread can receive a PharmacyDoctorInfoChangedEvent
		 // while this activity exists.
		 EventBus.getDefault().register(this);
		setContentView(R.layout.activity_changepharmacyinfo);
		initTitle();
		// initView must run before initViewData, which writes the stored values into the views
		// that initView looks up.
		initView();
		initViewData();
	}
	
	 @Override
	    protected void onDestroy() {
	        // Unregistering before super.onDestroy stops EventBus from delivering events to a
	        // destroyed activity.
	        EventBus.getDefault().unregister(this);
	        super.onDestroy();
	    }

	@Override
	protected void onResume() {
		// The reload runs at resume rather than when the event arrives, so it happens once the
		// screen is visible again.
		if (isChangeDoctorInfo) {
			Log.i(tag, "isChangeDoctorInfo:  " + isChangeDoctorInfo);
			getPharmacyInfoFromNet();
		}
		super.onResume();
	}

	private void initTitle() {
		SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
		systemTitle.setLeftLl(R.drawable.icon_title_back, backClickListener);
		systemTitle.setTitle(getString(R.string.edit_title));
	}

	private void initView() {
		input_name = (EditText) findViewById(R.id.input_name);
		input_sex = (EditText) findViewById(R.id.input_sex);
		iv_photo_default = (ImageView) findViewById(R.id.iv_photo_default);
		loading_bar = findViewById(R.id.loading_bar);
		iv_photo_default.setOnClickListener(this);
		clerk_manager = (ExEditText) findViewById(R.id.clerk_manager);
		onlinedoctor_manager = (ExEditText) findViewById(R.id.onlinedoctor_manager);

		// Opens the manager in clerk mode with usersex. The result comes back under AddClerk_END,
		// which onActivityResult does not act on.
		clerk_manager.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ChangePharmacyInfoActivity.this,
						ClerkOnLineDoctorManagerActivity.class);
				intent.putExtra("usersex", usersex);
				intent.putExtra("isClerk", true);
				startActivityForResult(intent, AddClerk_END);
			}
		});

		// Opens the same manager in doctor mode; a RESULT_OK return under AddOnLineDoctor reloads
		// the profile.
		onlinedoctor_manager.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ChangePharmacyInfoActivity.this,
						ClerkOnLineDoctorManagerActivity.class);
				intent.putExtra("isClerk", false);
				startActivityForResult(intent, AddOnLineDoctor);
			}
		});
		addotherstaff_li = (LinearLayout) findViewById(R.id.addotherstaff_li);
		onlinedoctor_show_li = (LinearLayout) findViewById(R.id.onlinedoctor_show_li);
		delstandard = (EditText) findViewById(R.id.delstandard);
		deliverytime = (EditText) findViewById(R.id.deliverytime);
		saleinfo = (EditText) findViewById(R.id.saleinfo);
		bt_next = (Button) findViewById(R.id.bt_next);
		bt_next.setOnClickListener(this);

		input_sex.setOnClickListener(this);
		delstandard.setOnClickListener(this);
		deliverytime.setOnClickListener(this);

		// Each edit of saleinfo rechecks the form; the two picker fields call checkIfChanged from
		// their dialogs instead.
		saleinfo.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				checkIfChanged();
			}
		});

	}

	/**
	 * Records the result in isNotChangedPharmacyInfo, which changPharmacyInfo reads. Example: the
	 * stored sale info is "" and the user types "a"; "a".equals("") is false, so the button turns
	 * red and accepts taps. Returns early while mOldInfo is null, which is the case when no
	 * profile is stored.
	 */
	protected void checkIfChanged() {
		if (mOldInfo == null) {
			return;
		}
		// All three editable fields are compared, so an unchanged one does not hide a change in
		// another.
		if (!saleinfo.getText().toString().equals(mOldInfo.getSale_info())
				|| !deliverytime.getText().toString().equals(mOldInfo.getDelivery_time())
				|| !delstandard.getText().toString().equals(mOldInfo.getDelivery_standard())) {
			isNotChangedPharmacyInfo = false;
			setCommitClickable(true);
		} else {
			isNotChangedPharmacyInfo = true;
			setCommitClickable(false);
		}

	}

	/**
	 * The disabled state does not clear clickability. Instead it swaps in a listener that does
	 * nothing, so taps are swallowed. The enabled state clears the background before applying the
	 * red one, and puts this activity back as the listener so onClick's bt_next case runs.
	 */
	@SuppressLint("NewApi")
	private void setCommitClickable(boolean clickable) {
		if (clickable) {
			Log.i(tag, "setCommitClickable: " + clickable);
			bt_next.setClickable(true);
			bt_next.setBackground(null);
			bt_next.setBackgroundResource(R.drawable.btn_red_bg);
			bt_next.setOnClickListener(this);
		} else {
			bt_next.setBackgroundResource(R.drawable.btn_gray_selector);
			bt_next.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});
		}

	}

	/**
	 * Only RESULT_OK returns matter. Code 0 from the doctor manager reloads the profile, while
	 * code 1 from the clerk manager is accepted without action.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case AddOnLineDoctor:
				getPharmacyInfoFromNet();
				break;
			case AddClerk_END:
				break;
			default:
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	 /**
	  * EventBus calls this on the main thread. It only sets a flag, and the reload waits for
	  * onResume.
	  */
	 public void onEventMainThread(PharmacyDoctorInfoChangedEvent event) {
	        isChangeDoctorInfo = true;
	    }
	
	/**
	 * Loads the profile using the current uid, account and pid from preferences. On success the
	 * listener stores the "medicine" object in mPharmacyInfo and updates usersex before posting,
	 * so the handler reads the new data. Success, server failure and transport errors each end in
	 * doGetPharmacyRequestEnd, so the handler closes pd.
	 */
	private void getPharmacyInfoFromNet() {
		// A load still running keeps its dialog, which the first answer closes.
		if (pd == null || !pd.isShowing()) {
			pd = new ProgressDialog(mContext);
			pd.setMessage("正在加载中...");
			pd.show();
		}
		String medicineid = AppSharedPreferencesHelper.getCurrentUid();
		String account = AppSharedPreferencesHelper.getCurrentAccount();
		String pid = AppSharedPreferencesHelper.getPid();
		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
				.buildGetPharmacyInfoParam(medicineid, account, pid);

		executeRequest(BuptRequestFactory.getPharmacyInfoRequest(jsonRequest,
				new BuptRequestListener() {

					@Override
					public void onResponse(JSONObject response) {
						LogUtil.d("response jsonObject: " + response.toString());
						int responseCode = response.getIntValue("code");
						String msg = response.getString("message");
						if (responseCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
							mPharmacyInfo = response.getObject("medicine",
									PharmacyInfo.class);
							usersex = mPharmacyInfo.getSex();
							List<SubAccount> clerklist = JSONArray.parseArray(
									response.getString("clerk"),
									SubAccount.class);
							Log.i(tag, "mPharmacyInfo : "
									+ mPharmacyInfo.toString());

							doGetPharmacyRequestEnd(true, responseCode, msg);
						} else if (responseCode == -2) {
							doGetPharmacyRequestEnd(false, responseCode, msg);
						} else {
							doGetPharmacyRequestEnd(false, responseCode, msg);
						}
					}
				}, new BuptRequestErrListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// VOLLEY_ERROR_CODE marks a transport failure, as opposed to a code returned by the
						// server.
						doGetPharmacyRequestEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE, httpErrorHelper
								.getMessage(error, mContext));
					}
				}));
	}

	/**
	 * Passes the load outcome to the handler, so pd and the doctor list are changed on the main
	 * thread.
	 */
	private void doGetPharmacyRequestEnd(boolean result, int errorCode,
			String errorMsg) {
		Message msg = handler.obtainMessage(GetPharmacyInfo);
		msg.getData().putBoolean(REQUEST_RESULT, result);
		msg.getData().putInt(REQUEST_ERROR_CODE, errorCode);
		msg.getData().putString(REQUEST_ERROR_MSG, errorMsg);
		msg.sendToTarget();
	}

	/**
	 * Reads the stored profile, staff list and online doctor list from preferences into fields and
	 * views, then starts with the commit button disabled.
	 */
	private void initViewData() {

		String info = AppSharedPreferencesHelper.getDoctorInfo();
		Log.i(tag, "initViewData DoctorInfo: " + info);
		if (!StringUtil.isEmpty(info)) {
			mOldInfo = JSON.parseObject(info, PharmacyInfo.class);
			// Empty strings stand in for null so that EditText text, which is never null, compares
			// equal to an empty stored value in checkIfChanged.
			if (mOldInfo.getDelivery_standard() == null) {
				mOldInfo.setDelivery_standard("");
			}
			if (mOldInfo.getDelivery_time() == null) {
				mOldInfo.setDelivery_time("");
			}
			if (mOldInfo.getSale_info() == null) {
				mOldInfo.setSale_info("");
			}
		}
		if (mOldInfo != null) {
			// mNewInfo starts as a copy, so changPharmacyInfo can compare it with mOldInfo after
			// the form is copied in.
			mNewInfo = mOldInfo.clone();

			delstandard.setText(mOldInfo.getDelivery_standard());
			deliverytime.setText(mOldInfo.getDelivery_time());
			saleinfo.setText(mOldInfo.getSale_info());
			input_name.setText(mOldInfo.getUsername());
			input_sex.setText(mOldInfo.getSex());
			usersex = mOldInfo.getSex();
			// Overwrites the raw code just written to input_sex with its label.
			if (mOldInfo.getSex().equals("1")) {
				input_sex.setText("男");
			} else {
				input_sex.setText("女");
			}
			String headerUrl = mOldInfo.getFaceurl();
			// Without a stored face URL the default picture is shown. Otherwise the stored value
			// is embedded in a request URL and loaded asynchronously by ImageLoader.
			if (StringUtil.isEmpty(headerUrl)) {
				iv_photo_default.setImageResource(R.drawable.login_hedaer);
			} else {
				String newHeaderUrl = "http://www.pharmacy-service.example/index.php?m=UploadCertification&a=getUrl&url="
						+ headerUrl + "&type=2";

				// The same placeholder covers loading, an empty URI and failure. Images are cached
				// in memory and on disk, and drawn with corners rounded by 6 pixels.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.login_hedaer)
						// 设置图片在下载期间显示的图片
						.showImageForEmptyUri(R.drawable.login_hedaer)
						// 设置图片Uri为空或是错误的时候显示的图片
						.showImageOnFail(R.drawable.login_hedaer)
						// 设置图片加载或解码过程中发生错误显示的图片
						.cacheInMemory(true)
						// 设置下载的图片是否缓存在内存中
						.cacheOnDisc(true)
						// 设置下载的图片是否缓存在SD卡中
						.displayer(new RoundedBitmapDisplayer(6)).build();

				ImageLoader.getInstance().displayImage(newHeaderUrl,
						iv_photo_default, options);
			}
		} else {
			LogUtil.e("docotor info is null");
		}

		// Runs after the setText calls above, so the button starts disabled even though the
		// saleinfo watcher already ran checkIfChanged.
		setCommitClickable(false);

		// 读取在线医生列表：
		String onlinedoctorstr = AppSharedPreferencesHelper
				.getOnLineDoctorInfo();
		// Copies the stored online doctors into onlinedoctorlist, which the GetPharmacyInfo case
		// later extends.
		ArrayList<ShortOnLineDoctorInfo> onlinelist = (ArrayList<ShortOnLineDoctorInfo>) JSONArray
				.parseArray(onlinedoctorstr, ShortOnLineDoctorInfo.class);
		Iterator<ShortOnLineDoctorInfo> iterator = onlinelist.iterator();
		while (iterator.hasNext()) {
			ShortOnLineDoctorInfo shortOnLineDoctorInfo = iterator.next();
			onlinedoctorlist.add(shortOnLineDoctorInfo);
		}

		// 读取员工信息：
		String clerk = AppSharedPreferencesHelper.getStaffInfo();
		Log.i(tag, "clerk : " + clerk);
		List<SubAccount> listSubAccount = JSON.parseArray(clerk,
				SubAccount.class);
		// Only account phones are kept; they mark which staff already exist on the server.
		if (listSubAccount != null && listSubAccount.size() > 0) {
			for (SubAccount subAccount : listSubAccount) {
				String phone = subAccount.getAccount();
				staffphonelist.add(phone);
				Log.i(tag, "添加手机号 " + phone);
			}
		}

	}

	/**
	 * Removes the staff entry whose view is tagged with phone. A phone missing from staffphonelist
	 * was only added on screen, so removing its view is enough. A known phone needs the server
	 * delete first, and its view goes when DelClerk_END reports success.
	 */
	protected void removestaff(final String phone) {
		ExEditText staffEdit = null;
		for (ExEditText exEdit : stafflist) {
			if (exEdit.getTag().equals(phone)) {
				Log.i(tag, "removestaff getExedittext: " + phone);
				staffEdit = exEdit;
				break;
			}

		}
		if (!staffphonelist.contains(phone)) {
			Log.i(tag, "当前只是随便加的，服务器数据库没有");
			removeStaffView(phone);
		} else {
			if (staffEdit != null) {
				loading_bar.setVisibility(View.VISIBLE);
				ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
						.buildDelClerkParam(phone);

				executeRequest(BuptRequestFactory.DelClerkRequest(jsonRequest,
						new BuptRequestListener() {

							@Override
							public void onResponse(JSONObject response) {
								LogUtil.d("response jsonObject: "
										+ response.toString());
								int responseCode = response
										.getIntValue("code");
								if (responseCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
									// On success the phone travels in the error-message slot, so
									// the handler knows which entry to drop.
									doDelClerkRequestEnd(true, responseCode,
											phone);
								} else {
									String msg = response.getString("message");
									doDelClerkRequestEnd(false, responseCode,
											msg);
								}
							}
						}, new BuptRequestErrListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								doDelClerkRequestEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE,
										httpErrorHelper
												.getMessage(error, mContext));
							}
						}));
			} else {
				Log.e(tag, "removestaff getExedittext: ERROR: " + phone
						+ "   phometmpEx  NULL");
			}
		}

	}

	private void doDelClerkRequestEnd(boolean result, int errorCode,
			String errorMsg) {
		Message msg = handler.obtainMessage(DelClerk_END);
		msg.getData().putBoolean(REQUEST_RESULT, result);
		msg.getData().putInt(REQUEST_ERROR_CODE, errorCode);
		msg.getData().putString(REQUEST_ERROR_MSG, errorMsg);
		msg.sendToTarget();

	}

	/**
	 * Proceeds only when stafflist holds a view tagged with phone. It then removes matching
	 * children of addotherstaff_li from both the layout and stafflist, casting each child to
	 * ExEditText.
	 */
	private void removeStaffView(String phone) {
		ExEditText staffEdit = null;
		for (ExEditText exEdit : stafflist) {
			if (exEdit.getTag().equals(phone)) {
				Log.i(tag, "removestaff getExedittext: " + phone);
				staffEdit = exEdit;
				break;
			}

		}
		if (staffEdit != null) {
			int viewcount = addotherstaff_li.getChildCount();
			for (int i = 0; i < viewcount; i++) {
				ExEditText editText = (ExEditText) addotherstaff_li
						.getChildAt(i);
				if (editText != null && editText.getTag() != null
						&& editText.getTag().equals(phone)) {
					addotherstaff_li.removeView(editText);
					stafflist.remove(editText);
				}
			}
		} else {
			Log.e(tag, "remodestaffView getExedittext: ERROR: " + phone
					+ "   phometmpEx  NULL");
		}

	}

	/**
	 * Created with no Looper argument during field setup, so it is bound to the thread that builds
	 * the activity, the main thread. All request outcomes reach the views through it.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			// A failure shows the server message and closes the screen. A success drops the phone
			// from staffphonelist and removes its view.
			case DelClerk_END:
				loading_bar.setVisibility(View.GONE);
				boolean result = msg.getData().getBoolean(REQUEST_RESULT);
				isChangeInfo = true;
				if (result) {
					String phone = msg.getData().getString(REQUEST_ERROR_MSG);
					staffphonelist.remove(phone);
					removeStaffView(phone);
				} else {
					String errormsg = msg.getData()
							.getString(REQUEST_ERROR_MSG);
					ChangePharmacyInfoActivity.this.mToast.makeText(errormsg);
					ChangePharmacyInfoActivity.this.finish();
				}
				isChangeInfo = true;

				break;
			// A successful add makes staffphonenewlist the new known list and shows the success
			// toast unless isPharmacyInfoChanged is set. It then submits the profile through
			// changPharmacyInfo. A failure only shows the message.
			case AddClerk_END:
				loading_bar.setVisibility(View.GONE);
				boolean addResult = msg.getData().getBoolean(REQUEST_RESULT);
				isChangeInfo = true;
				if (addResult) {
					staffphonelist.clear();
					for (String staffPhone : staffphonenewlist) {
						staffphonelist.add(staffPhone);
					}
					if (isPharmacyInfoChanged) {

					} else {
						mToast.makeText(R.string.info_edit_suc);
					}

					StringBuilder phones = new StringBuilder();
					for (String staffPhone : staffphonelist) {
						phones.append(staffPhone).append(",");
					}
					phones.deleteCharAt(phones.length() - 1);
					changPharmacyInfo();
				} else {
					String errormsg = msg.getData()
							.getString(REQUEST_ERROR_MSG);
					ChangePharmacyInfoActivity.this.mToast.makeText(errormsg);
				}
				break;

			// A successful update toasts and closes the screen. A failure is passed to
			// checkCommonError with the code from the message.
			case UPDATE_INFO_END:
				loading_bar.setVisibility(View.GONE);
				boolean updateResult = msg.getData().getBoolean(REQUEST_RESULT);
				if (updateResult) {
					mToast.makeText(R.string.info_edit_suc);
					finish();

				} else {
					// 错误处理
					int errorCode = msg.getData().getInt(REQUEST_ERROR_CODE);
					checkCommonError(errorCode, msg);
				}
				break;

			// On success the removed doctor's id arrives in the REQUEST_ERROR_MSG slot and its
			// view is taken out.
			case RemoveOnLineDoctor:
				loading_bar.setVisibility(View.GONE);
				boolean removeResult = msg.getData().getBoolean(REQUEST_RESULT);
				if (removeResult) {
					String doctorid = msg.getData().getString(
							REQUEST_ERROR_MSG);
					removeDoctorFromView(doctorid);
					isChangeInfo = true;
				} else {
					// 错误处理
					int errorCode = msg.getData().getInt(REQUEST_ERROR_CODE);
					checkCommonError(errorCode, msg);
				}
				break;

			case GetPharmacyInfo:
				// pd is created in getPharmacyInfoFromNet before any request is sent, so it exists
				// when this message arrives.
				pd.cancel();
				boolean resultinfo = msg.getData().getBoolean(REQUEST_RESULT);
				if (resultinfo) {
					ArrayList<ShortOnLineDoctorInfo> lists = mPharmacyInfo
							.getDoctor_online();
					for (ShortOnLineDoctorInfo shortOnLineDoctorInfo : lists) {
						// A doctor is added only when contains, which uses
						// ShortOnLineDoctorInfo.equals, finds no match and isShowedOnView finds no
						// child tagged with its id.
						if (!onlinedoctorlist.contains(shortOnLineDoctorInfo)) {
							if (!isShowedOnView(shortOnLineDoctorInfo)) {
								onlinedoctorlist.add(shortOnLineDoctorInfo);
							}
						}
					}

				} else {
					// 错误处理
					int errorCode = msg.getData().getInt(REQUEST_ERROR_CODE);
					checkCommonError(errorCode, msg);
				}
				break;
			}
		}
	};
	/**
	 * Kept in fields: alertdeleteonlinedoctor so its own button listeners can cancel it, and the
	 * two pickers so each is built once and then reshown.
	 */
	private Dialog alertdeleteonlinedoctor;
	private Dialog deliverytimeDialog;
	private Dialog delstandardDialog;
	/**
	 * For bt_next, copying the form into mNewInfo first is what lets changPharmacyInfo see the
	 * edits. The phone is taken from mOldInfo, and staffphonenewlist is cleared before submitting.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_next:
			mNewInfo.setDelivery_time(deliverytime.getText().toString());
			mNewInfo.setDelivery_standard(delstandard.getText().toString());
			mNewInfo.setSaleinfo(saleinfo.getText().toString());
			staffphonenewlist.clear();
			mNewInfo.setPhone(mOldInfo.getPhone());
			changPharmacyInfo();
			break;
		case R.id.delstandard:
			showDelstandardDialog();
			break;
		case R.id.deliverytime:
			showDeliverytimeDialog();
			break;

		}
	}

	/**
	 * Each child's tag is cast to a String id and compared with the doctor's id. The scan stops at
	 * the first match.
	 */
	protected boolean isShowedOnView(
			ShortOnLineDoctorInfo shortOnLineDoctorInfo) {
		boolean found = false;
		int doctviewcount = onlinedoctor_show_li.getChildCount();
		for (int i = 0; i < doctviewcount; i++) {
			ExEditText onlineeditText = (ExEditText) onlinedoctor_show_li
					.getChildAt(i);
			String id = (String) onlineeditText.getTag();
			if (id.equals(shortOnLineDoctorInfo.getId())) {
				found = true;
				break;
			}
		}
		return found;

	}

	/**
	 * The cancel button only closes the dialog; the confirm button closes it and then starts
	 * removeDoctorFromNet for doctorid.
	 */
	protected void removeDoctorAlert(final String doctorName,
			final String doctorid) {
		alertdeleteonlinedoctor = DialogFactory.getDialogFactory()
				.showCommonDialog(
						mContext,
						"确定删除医生  " + doctorName + " ?",
						getString(R.string.common_cancel),
						getString(R.string.common_ok),

						new android.view.View.OnClickListener() {
							@Override
							public void onClick(View v) {
								alertdeleteonlinedoctor.cancel();

							}
						},
						new android.view.View.OnClickListener() {
							@Override
							public void onClick(View v) {
								alertdeleteonlinedoctor.cancel();
								removeDoctorFromNet(doctorid);

							}
						}, 0, R.color.dialog_btn_green);

	}

	/**
	 * Removes the doctor for the current uid. On success doctorid is sent in the message slot, and
	 * on failure the server message is sent. Example: message 该店员已添加 with a "phone" key P becomes
	 * "该店员已添加:P".
	 */
	protected void removeDoctorFromNet(final String doctorid) {
		loading_bar.setVisibility(View.VISIBLE);
		String medicineid = AppSharedPreferencesHelper.getCurrentUid();
		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
				.buildRemoveOnLineDoctorParam(doctorid, medicineid);

		executeRequest(BuptRequestFactory.RemoveOnLineDoctorRequest(jsonRequest,
				new BuptRequestListener() {

					@Override
					public void onResponse(JSONObject response) {
						LogUtil.d("response jsonObject: " + response.toString());
						int responseCode = response.getIntValue("code");
						if (responseCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
							removeDoctorRequestEnd(true, responseCode, doctorid);
						} else {
							String msg = response.getString("message");
							if (response.containsKey("phone")) {
								if (msg.equals("该店员已添加")) {
									msg += ":" + response.getString("phone");
								}
							}
							removeDoctorRequestEnd(false, responseCode, msg);
						}
					}
				}, new BuptRequestErrListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						removeDoctorRequestEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE, httpErrorHelper
								.getMessage(error, mContext));
					}
				}));

	}

	/**
	 * The break matters: removeViewAt shifts the later children, and childcount is not refreshed.
	 */
	protected void removeDoctorFromView(String doctorid) {
		int childcount = onlinedoctor_show_li.getChildCount();
		for (int i = 0; i < childcount; i++) {
			ExEditText exEditText = (ExEditText) onlinedoctor_show_li
					.getChildAt(i);
			if (exEditText.getTag() != null
					&& exEditText.getTag().equals(doctorid)) {
				onlinedoctor_show_li.removeViewAt(i);
				break;
			}
		}

	}

	protected void saveCurrentStaff() {

	}

	/**
	 * Stays true until checkIfChanged sees a form value that differs from mOldInfo.
	 */
	private boolean isNotChangedPharmacyInfo = true;
	/**
	 * Skips the request and closes with a 信息未修改 toast only when mNewInfo equals mOldInfo under
	 * PharmacyInfo.equals and checkIfChanged found no difference. Otherwise editInfo sends
	 * mNewInfo.
	 */
	private void changPharmacyInfo() {
		if (mNewInfo.equals(mOldInfo) && isNotChangedPharmacyInfo) {
			mToast.makeText("信息未修改");
			finish();
		} else {
			editInfo(true);
		}

	}

	/**
	 * Same size and every old phone present in the new list. Example: new [a, b] and old [b, a]
	 * gives true; sizes 2 and 1 give false without comparing entries.
	 */
	private boolean isSamePhones(ArrayList<String> newList,
			ArrayList<String> oldList) {
		boolean same = false;
		if (newList.size() == oldList.size()) {
			Iterator<String> iterator = oldList.iterator();
			while (iterator.hasNext()) {
				String phone = iterator.next();
				if (!newList.contains(phone)) {
					return false;
				}
			}
			return true;
		}

		return same;
	}

	/**
	 * Collects the phones in staffphonenewlist that the server does not yet hold and sends them in
	 * one request, whose outcome arrives as AddClerk_END.
	 */
	private int addStaffPhone() {
		ArrayList<String> addPhonelist = new ArrayList<String>();
		int result = 0;
		for (String phone : staffphonenewlist) {
			if (!staffphonelist.contains(phone)) {
				addPhonelist.add(phone);
			}

		}
		// -1 means nothing new and no request is sent; 0 means a request was sent.
		if (addPhonelist.size() < 1) {
			result = -1;
		} else {
			isChangeInfo = true;
			loading_bar.setVisibility(View.VISIBLE);
			ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
					.AddStafffPhoneParam(addPhonelist);

			executeRequest(BuptRequestFactory.AddStafffPhoneRequest(jsonRequest,
					new BuptRequestListener() {

						@Override
						public void onResponse(JSONObject response) {
							LogUtil.d("response jsonObject: "
									+ response.toString());
							int responseCode = response.getIntValue("code");
							if (responseCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
								doAddClerkRequestEnd(true, responseCode, "");
							} else {
								String msg = response.getString("message");
								// Same phone suffix on the duplicate-clerk message as in
								// removeDoctorFromNet.
								if (response.containsKey("phone")) {
									if (msg.equals("该店员已添加")) {
										msg += ":" + response.getString("phone");
									}
								}
								doAddClerkRequestEnd(false, responseCode, msg);
							}
						}
					}, new BuptRequestErrListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							doAddClerkRequestEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE, httpErrorHelper
									.getMessage(error, mContext));
						}
					}));
		}

		return result;
	}

	private void removeDoctorRequestEnd(boolean result, int errorCode,
			String errorMsg) {

		Message msg = handler.obtainMessage(RemoveOnLineDoctor);
		msg.getData().putBoolean(REQUEST_RESULT, result);
		msg.getData().putInt(REQUEST_ERROR_CODE, errorCode);
		msg.getData().putString(REQUEST_ERROR_MSG, errorMsg);
		msg.sendToTarget();

	}

	private void doAddClerkRequestEnd(boolean result, int errorCode,
			String errorMsg) {
		Message msg = handler.obtainMessage(AddClerk_END);
		msg.getData().putBoolean(REQUEST_RESULT, result);
		msg.getData().putInt(REQUEST_ERROR_CODE, errorCode);
		msg.getData().putString(REQUEST_ERROR_MSG, errorMsg);
		msg.sendToTarget();

	}

	/**
	 * Sends mNewInfo as the profile update. A call made while an update is running logs and
	 * returns at once; doRequestEnd clears the flag when the result comes back.
	 */
	private void editInfo(final boolean save) {

		synchronized (requestLock) {
			if (inRequesting) {
				LogUtil.d("is in editInfo ");
				return;
			}
		}

		synchronized (requestLock) {
			inRequesting = true;
		}
		// The bar may already be visible from an earlier staff request, in which case it is left
		// as is.
		if (loading_bar.getVisibility() == View.GONE) {
			loading_bar.setVisibility(View.VISIBLE);
		}
		Log.i(tag, "mNewInfo: " + mNewInfo.toJsonString());
		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
				.buildUpdateParam(mNewInfo);

		executeRequest(BuptRequestFactory.getUpdateRequest(jsonRequest,
				new BuptRequestListener() {

					@Override
					public void onResponse(JSONObject response) {
						LogUtil.d("response jsonObject: " + response.toString());
						int responseCode = response.getIntValue("code");
						if (responseCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
							// Only the server's success makes mNewInfo the stored profile, so the
							// next initViewData uses it as the baseline.
							AppSharedPreferencesHelper
									.setDoctorInfo(mNewInfo.toJsonString());
							doRequestEnd(true, responseCode, "");
						} else {
							String msg = response.getString("message");
							doRequestEnd(false, responseCode, msg);
						}
					}
				}, new BuptRequestErrListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						doRequestEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE, httpErrorHelper.getMessage(
								error, mContext));
					}
				}));
	}

	/**
	 * Clears inRequesting before posting, so a new submit is accepted as soon as a result is
	 * known, whether it succeeded or failed.
	 */
	private void doRequestEnd(boolean result, int errorCode, String errorMsg) {
		synchronized (requestLock) {
			inRequesting = false;
		}
		Message msg = handler.obtainMessage(UPDATE_INFO_END);
		msg.getData().putBoolean(REQUEST_RESULT, result);
		msg.getData().putInt(REQUEST_ERROR_CODE, errorCode);
		msg.getData().putString(REQUEST_ERROR_MSG, errorMsg);
		msg.sendToTarget();

	}

	private void showDepartDialog() {

	}

	/**
	 * The dialog is built on first use and reshown after that. A pick writes the chosen string
	 * into deliverytime.
	 */
	private void showDeliverytimeDialog() {
		if (deliverytimeDialog != null) {
			deliverytimeDialog.show();
		} else {
			final String[] deliverytimeList = getResources().getStringArray(
					R.array.deliverytime);
			deliverytimeDialog = new android.app.AlertDialog.Builder(this)
					.setTitle(getString(R.string.select_deliverytime_title))
					.setItems(deliverytimeList, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							deliverytime.setText(deliverytimeList[which]);
							// The button is enabled if the pick differs from the saved time, or if
							// another field does.
							checkIfChanged();
						}
					}).show();
		}
	}

	/**
	 * Built once like the delivery-time picker. A pick writes the chosen string into delstandard
	 * and rechecks the form.
	 */
	private void showDelstandardDialog() {
		if (delstandardDialog != null) {
			delstandardDialog.show();
		} else {
			final String[] delstandardList = getResources().getStringArray(
					R.array.delstandard);
			delstandardDialog = new android.app.AlertDialog.Builder(this)
					.setTitle(getString(R.string.select_delstandard_title))
					.setItems(delstandardList, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							delstandard.setText(delstandardList[which]);
							checkIfChanged();
							// Picking 无 sets the delivery time to 无 and installs a touch listener
							// that consumes every touch, so the field cannot be opened. Any other
							// pick installs a listener that returns false, letting touches reach
							// the normal click handling again.
							if (delstandard.getText().toString().equals("无")) {
								deliverytime.setText("无");
								deliverytime.setClickable(false);
								deliverytime
										.setOnTouchListener(new View.OnTouchListener() {

											@Override
											public boolean onTouch(View v,
													MotionEvent event) {
												return true;
											}
										});
							} else {
								deliverytime.setClickable(true);
								deliverytime.setOnTouchListener(new View.OnTouchListener() {

									@Override
									public boolean onTouch(View v,
											MotionEvent event) {
										return false;
									}
								});
							}
						}
					}).show();
		}
	}

}
