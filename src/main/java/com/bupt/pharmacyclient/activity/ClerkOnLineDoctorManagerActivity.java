/*
 * Shows one list screen that manages either the pharmacy's sales clerks or its in-store doctors,
 * chosen by the "isClerk" intent extra. onResume fetches the chosen list from the server for the
 * current user and stores it in clerk_data or onlinedoctorlist. Every network callback packs its
 * outcome into a Message for mHandler, which hides the loading bar and then rebuilds or trims the
 * row container. Each row is an ExEditText tagged with its model object, so deletes can find the
 * row again by id. Tapping a row or the bottom button opens the add/edit screens, and the list
 * reloads on return through onResume.
 */
package com.bupt.pharmacyclient.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.BaseActivity;
import com.bupt.pharmacyclient.PharmacyConstantDef;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.model.ClerkInfo;
import com.bupt.pharmacyclient.model.OnlineDoctorShortInfo;
import com.bupt.pharmacyclient.request.BuptRequestErrListener;
import com.bupt.pharmacyclient.request.BuptRequestErrorCode;
import com.bupt.pharmacyclient.request.BuptRequestFactory;
import com.bupt.pharmacyclient.request.BuptRequestListener;
import com.bupt.pharmacyclient.request.BuptRequestParamFactory;
import com.bupt.pharmacyclient.request.httpErrorHelper;
import com.bupt.pharmacyclient.util.DensityUtil;
import com.bupt.pharmacyclient.util.LogUtil;
import com.bupt.pharmacyclient.util.StringUtil;
import com.bupt.pharmacyclient.weidget.ExEditText;
import com.bupt.pharmacyclient.weidget.SystemTitle;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ClerkOnLineDoctorManagerActivity extends BaseActivity {
	private final static String tag = null;
	/**
	 * These constants serve two roles: some are Message.what codes for mHandler and others are
	 * request codes for startActivityForResult. Equal values in different roles, such as
	 * AddOnLineDoctorEnd and GetOnLineDoctorEnd both being 1, are never compared against each
	 * other.
	 */
	protected final static int GetClerkListEnd = 0;
	protected final static int AddOnLineDoctorEnd = 1;
	protected final static int RemoveClerkEnd = 3;
	protected final static int RemoveOnLineDoctorEnd = 4;

	protected final static int AddClerkEnd = 10;
	protected final static int EditClerkEnd = 12;
	protected final static int GetOnLineDoctorEnd = 1;
	protected final static int EditOnLineDoctorEnd = 13;

	protected String usersex;

	private Button bt_next;
	private View loading_bar;
	/**
	 * Replaced wholesale on each successful clerk fetch, and shrunk by one entry when a delete
	 * succeeds; stays null until the first successful fetch.
	 */
	private List<ClerkInfo> clerk_data;
	private LinearLayout clerk_onlinedoctor_li;
	private SystemTitle system_title;
	/**
	 * Selects the mode for the whole screen: the title, the button text, which list onResume
	 * fetches, and which activity the button opens.
	 */
	private boolean isClerk;
	private List<OnlineDoctorShortInfo> onlinedoctorlist;

	/**
	 * Created as a field, so it is bound to the thread that constructs the activity; callbacks
	 * post here so that all view changes run on that thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Hidden for every message kind, so each request path must end in exactly one message
			// or the bar stays visible.
			loading_bar.setVisibility(View.INVISIBLE);
			switch (msg.what) {
			// The result flag is not checked here, so a failed fetch redraws whatever clerk_data
			// already held (possibly null, giving an empty list).
			case GetClerkListEnd:
				clearListAddClerkList();
				break;
			case GetOnLineDoctorEnd:
				clearListAddOnLineDoctorList();
				break;
			case RemoveClerkEnd:
				// On success the deleted clerk's id travels in the REQUEST_ERROR_MSG slot rather
				// than an error text.
				if (msg.getData().getBoolean(REQUEST_RESULT)) {
					String clerkid = msg.getData().getString(
							REQUEST_ERROR_MSG);
					removeClerkFromView(clerkid);
				} else {
					mToast.makeText(R.string.info_edit_failed);
					int errorCode = msg.getData().getInt(REQUEST_ERROR_CODE);
					// Hands the error code to the shared handling in BaseActivity, after the
					// generic failure toast.
					checkCommonError(errorCode, msg);
				}
				break;
			case RemoveOnLineDoctorEnd:
				if (msg.getData().getBoolean(REQUEST_RESULT)) {
					String doctorId = msg.getData().getString(
							REQUEST_ERROR_MSG);
					removeOnLineDoctorFromView(doctorId);
				} else {
					mToast.makeText(R.string.info_edit_failed);
					int errorCode = msg.getData().getInt(REQUEST_ERROR_CODE);
					checkCommonError(errorCode, msg);
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clerk_onlinedoctor_manager);
		// Defaults to true, so an intent without the extra opens clerk mode.
		isClerk = getIntent().getBooleanExtra("isClerk", true);
		usersex = getIntent().getStringExtra("usersex");
		// Must run after isClerk is read, because both init methods branch on it.
		initTitle();
		initView();
	}

	protected void clearListAddClerkList() {
		clerk_onlinedoctor_li.removeAllViews();
		// The button is only ever enabled here, once at least one clerk is loaded; nothing in this
		// class disables it again.
		if (clerk_data != null && clerk_data.size() > 0) {
			bt_next.setEnabled(true);
			bt_next.setClickable(true);
		}
		if (clerk_data != null) {
			for (int i = 0; i < clerk_data.size(); i++) {
				addClerkInfoInView(clerk_data.get(i));
			}
		}
		clerk_onlinedoctor_li.invalidate();
	}

	/**
	 * Builds one row per clerk; the ClerkInfo stored as the tag is what removeClerkFromView later
	 * matches on.
	 */
	private void addClerkInfoInView(final ClerkInfo clerk) {
		ExEditText exEditText = new ExEditText(mContext);
		exEditText.setText("营业员： " + clerk.getName());
		exEditText.setTag(clerk);
		exEditText.setRightDrawable(null,
				getResources().getDrawable(R.drawable.reduce));
		exEditText
				.setRightDrawableOnClickListener(new ExEditText.OnRightDrawableClickListener() {

					@Override
					public void onRightDrawableClick() {
						// Tapping the minus icon only starts the server delete; the row is removed
						// later by the handler once the server confirms.
						removeClerkInfoFromNet(clerk);

					}
				});
		exEditText.setInputType(InputType.TYPE_CLASS_PHONE);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				DensityUtil.dip2px(mContext, 45));
		params.topMargin = DensityUtil.dip2px(mContext, 2);
		exEditText.setBackgroundResource(R.drawable.default_input_bg);
		exEditText.setHintTextColor(getResources().getColor(
				R.color.hint_color));
		exEditText.setPadding(DensityUtil.dip2px(mContext, 4), 0,
				DensityUtil.dip2px(mContext, 5), 0);
		exEditText.setClickable(true);
		// Not focusable, so a tap triggers the click listener instead of opening a keyboard.
		exEditText.setFocusable(false);
		exEditText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ClerkOnLineDoctorManagerActivity.this,
						AddClerkActivity.class);
				intent.putExtra("isClerk", true);
				Bundle extras = new Bundle();
				// The whole ClerkInfo is passed as a Serializable extra, so ClerkInfo must
				// implement Serializable.
				extras.putSerializable("ClerkInfo", clerk);
				intent.putExtras(extras);
				// No branch in onActivityResult handles EditClerkEnd; the edited data shows up
				// through the reload in onResume.
				startActivityForResult(intent, EditClerkEnd);

			}
		});
		clerk_onlinedoctor_li.addView(exEditText, params);
		clerk_onlinedoctor_li.invalidate();
	}

	protected void removeClerkFromView(String clerkid) {
		// Stops at the first matching row, so the loop never reads past the shortened child list
		// after removeView.
		int count = clerk_onlinedoctor_li.getChildCount();
		for (int i = 0; i < count; i++) {
			ExEditText exEditText = (ExEditText) clerk_onlinedoctor_li
					.getChildAt(i);
			if (exEditText != null && exEditText.getTag() != null) {
				ClerkInfo clerk = (ClerkInfo) exEditText.getTag();
				if (clerk != null && clerk.getClerkid().equals(clerkid)) {
					clerk_onlinedoctor_li.removeView(exEditText);
					break;
				}
			}
		}

	}

	protected void removeClerkInfoFromNet(final ClerkInfo clerk) {
		// Shown before validation, so the else branch has to hide it again.
		loading_bar.setVisibility(View.VISIBLE);

		// A delete needs both a non-empty clerk id and a non-empty phone, because both go into the
		// request parameters.
		if (clerk != null && !StringUtil.isEmpty(clerk.getClerkid())
				&& !StringUtil.isEmpty(clerk.getPhone())) {
			Log.i(tag, "removeClerkInfoFromNet: " + clerk.toString());

			ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
					.buildDelClerkParam(AppSharedPreferencesHelper
							.getCurrentUid(), clerk.getClerkid(), clerk
							.getPhone());

			executeRequest(BuptRequestFactory.delClerkRequest(jsonRequest,
					new BuptRequestListener() {

						@Override
						public void onResponse(JSONObject response) {
							LogUtil.d("response jsonObject: "
									+ response.toString());
							int responseCode = response.getIntValue("code");
							String msg = response.getString("message");
							if (responseCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
								// The same ClerkInfo object that built the row is removed, so the
								// removal matches even if ClerkInfo keeps the default identity
								// equals.
								clerk_data.remove(clerk);
								mToast.makeText(msg);
								// Passes the clerk id as the string, which the handler uses to
								// find and drop the row.
								doRemoveClerkInfoFromNetEnd(true, responseCode,
										clerk.getClerkid());
							} else {
								doRemoveClerkInfoFromNetEnd(false,
										responseCode, msg);
							}

						}
					}, new BuptRequestErrListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							// Transport failures share one code, with the text produced by
							// httpErrorHelper.
							doRemoveClerkInfoFromNetEnd(false,
									BuptRequestErrorCode.VOLLEY_ERROR_CODE,
									httpErrorHelper.getMessage(error, mContext));

						}
					}));

		} else {
			mToast.makeText("该店员信息为空");
			loading_bar.setVisibility(View.INVISIBLE);
		}
	}

	private void doRemoveClerkInfoFromNetEnd(boolean result, int errorCode,
			String errorMsg) {
		// obtainMessage takes a pooled Message already targeted at mHandler; sendToTarget queues
		// it there.
		Message msg = mHandler.obtainMessage(RemoveClerkEnd);
		msg.getData().putBoolean(REQUEST_RESULT, result);
		msg.getData().putInt(REQUEST_ERROR_CODE, errorCode);
		msg.getData().putString(REQUEST_ERROR_MSG, errorMsg);
		msg.sendToTarget();

	}

	protected void clearListAddOnLineDoctorList() {
		// Same rebuild pattern as the clerk list, but without touching bt_next.
		clerk_onlinedoctor_li.removeAllViews();
		if (onlinedoctorlist != null) {
			for (OnlineDoctorShortInfo doctorInfo : onlinedoctorlist) {
				addOnLineDoctorInView(doctorInfo);
			}
		}
		clerk_onlinedoctor_li.invalidate();
	}

	/**
	 * Mirrors addClerkInfoInView for doctors; the tag holds the OnlineDoctorShortInfo used by
	 * removeOnLineDoctorFromView.
	 */
	private void addOnLineDoctorInView(final OnlineDoctorShortInfo doctor) {
		ExEditText exEditText = new ExEditText(mContext);
		exEditText.setText("坐堂医生： " + doctor.getName());
		exEditText.setTag(doctor);
		exEditText.setRightDrawable(null,
				getResources().getDrawable(R.drawable.reduce));
		exEditText
				.setRightDrawableOnClickListener(new ExEditText.OnRightDrawableClickListener() {

					@Override
					public void onRightDrawableClick() {
						removeOnLineDoctorFromNet(doctor);

					}
				});
		exEditText.setInputType(InputType.TYPE_CLASS_PHONE);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				DensityUtil.dip2px(mContext, 45));
		params.topMargin = DensityUtil.dip2px(mContext, 2);
		exEditText.setBackgroundResource(R.drawable.default_input_bg);
		exEditText.setHintTextColor(getResources().getColor(
				R.color.hint_color));
		exEditText.setPadding(DensityUtil.dip2px(mContext, 4), 0,
				DensityUtil.dip2px(mContext, 5), 0);
		exEditText.setClickable(true);
		exEditText.setFocusable(false);
		exEditText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ClerkOnLineDoctorManagerActivity.this,
						AddOnLineDoctorActivity.class);
				intent.putExtra("isEdit", true);
				// Unlike the clerk row, only the doctor id is passed to the editor, together with
				// the isEdit flag.
				intent.putExtra("onlinedoctorid", doctor.getId());
				startActivityForResult(intent, EditOnLineDoctorEnd);

			}
		});
		clerk_onlinedoctor_li.addView(exEditText, params);
		clerk_onlinedoctor_li.invalidate();
	}

	protected void removeOnLineDoctorFromView(String doctorId) {

		int count = clerk_onlinedoctor_li.getChildCount();
		for (int i = 0; i < count; i++) {
			ExEditText exEditText = (ExEditText) clerk_onlinedoctor_li
					.getChildAt(i);
			if (exEditText != null && exEditText.getTag() != null) {
				OnlineDoctorShortInfo doctor = (OnlineDoctorShortInfo) exEditText
						.getTag();
				// Matches on the doctor id string carried in the handler message.
				if (doctor != null && doctor.getId().equals(doctorId)) {
					clerk_onlinedoctor_li.removeView(exEditText);
					break;
				}
			}
		}

	}

	protected void removeOnLineDoctorFromNet(
			final OnlineDoctorShortInfo onlinedoctor) {
		loading_bar.setVisibility(View.VISIBLE);

		// Only a non-empty id is required here; the phone is passed as is.
		if (onlinedoctor != null && !StringUtil.isEmpty(onlinedoctor.getId())) {
			Log.i(tag, "removeOnLineDoctorFromNet: " + onlinedoctor.toString());

			ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
					.buildDelOnLineDoctorByIdParam(onlinedoctor.getId(),
							onlinedoctor.getPhone());

			executeRequest(BuptRequestFactory.RemoveOnLineDoctorRequest(
					jsonRequest, new BuptRequestListener() {

						@Override
						public void onResponse(JSONObject response) {
							LogUtil.d("response jsonObject: "
									+ response.toString());
							int responseCode = response.getIntValue("code");
							String msg = response.getString("message");
							if (responseCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
								// The success response carries the remaining doctors, which
								// replace the local list, while the view is trimmed by the single
								// row rather than redrawn.
								onlinedoctorlist = JSONArray.parseArray(
										response.getString("doctor_info"),
										OnlineDoctorShortInfo.class);
								mToast.makeText(msg);
								doRemoveOnLineDoctorFromNetEnd(true,
										responseCode, onlinedoctor.getId());
							} else {
								doRemoveOnLineDoctorFromNetEnd(false,
										responseCode, msg);
							}

						}
					}, new BuptRequestErrListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							doRemoveOnLineDoctorFromNetEnd(false,
									BuptRequestErrorCode.VOLLEY_ERROR_CODE,
									httpErrorHelper.getMessage(error, mContext));

						}
					}));

		} else {
			// Shown whenever the doctor is null or has an empty id.
			mToast.makeText("该店员信息为空");
			loading_bar.setVisibility(View.INVISIBLE);
		}
	}

	private void doRemoveOnLineDoctorFromNetEnd(boolean result,
			int errorCode, String errorMsg) {
		Message msg = mHandler.obtainMessage(RemoveOnLineDoctorEnd);
		msg.getData().putBoolean(REQUEST_RESULT, result);
		msg.getData().putInt(REQUEST_ERROR_CODE, errorCode);
		msg.getData().putString(REQUEST_ERROR_MSG, errorMsg);
		msg.sendToTarget();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from the add or edit screens, so those
		// changes appear without extra result handling.
		if (isClerk) {
			getClerk();
		} else {
			getOnLineDoctor();
		}

	}

	private void getClerk() {
		loading_bar.setVisibility(View.VISIBLE);
		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
				.buildGetClerkListParam(AppSharedPreferencesHelper
						.getCurrentUid());
		executeRequest(BuptRequestFactory.GetClerkListRequest(jsonRequest,
				new BuptRequestListener() {

					@Override
					public void onResponse(JSONObject response) {
						LogUtil.d("response jsonObject: " + response.toString());
						int responseCode = response.getIntValue("code");
						String msg = response.getString("message");
						if (responseCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
							// Replaces the whole list; the handler then rebuilds every row from
							// it.
							clerk_data = JSONArray.parseArray(
									response.getString("clerk_data"),
									ClerkInfo.class);
							// The server message is passed along, but the GetClerkListEnd branch
							// never reads it.
							doGetClerkInfoListRequestEnd(true, responseCode, msg);
						} else {
							doGetClerkInfoListRequestEnd(false, responseCode,
									msg);
						}

					}
				}, new BuptRequestErrListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						doGetClerkInfoListRequestEnd(false,
								BuptRequestErrorCode.VOLLEY_ERROR_CODE,
								httpErrorHelper.getMessage(error, mContext));

					}
				}));
	}

	private void getOnLineDoctor() {
		loading_bar.setVisibility(View.VISIBLE);
		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
				.buildGetOnLineDoctorListParam(AppSharedPreferencesHelper
						.getCurrentUid());
		executeRequest(BuptRequestFactory.getOnLineDoctorListRequest(
				jsonRequest, new BuptRequestListener() {

					@Override
					public void onResponse(JSONObject response) {
						LogUtil.d("response jsonObject: " + response.toString());
						int responseCode = response.getIntValue("code");
						String msg = response.getString("message");
						if (responseCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
							onlinedoctorlist = JSONArray.parseArray(
									response.getString("doctor_info"),
									OnlineDoctorShortInfo.class);
							doGetOnLineDoctorListRequestEnd(true, responseCode,
									msg);
						} else {
							doGetOnLineDoctorListRequestEnd(false,
									responseCode, msg);
						}

					}
				}, new BuptRequestErrListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						doGetOnLineDoctorListRequestEnd(false,
								BuptRequestErrorCode.VOLLEY_ERROR_CODE,
								httpErrorHelper.getMessage(error, mContext));

					}
				}));
	}

	/**
	 * Carries the same three fields as the other end methods; for GetOnLineDoctorEnd the handler
	 * reads none of them.
	 */
	private void doGetOnLineDoctorListRequestEnd(boolean result,
			int errorCode, String errorMsg) {
		Message msg = mHandler.obtainMessage(GetOnLineDoctorEnd);
		msg.getData().putBoolean(REQUEST_RESULT, result);
		msg.getData().putInt(REQUEST_ERROR_CODE, errorCode);
		msg.getData().putString(REQUEST_ERROR_MSG, errorMsg);
		msg.sendToTarget();
	}

	private void doGetClerkInfoListRequestEnd(boolean result, int errorCode,
			String errorMsg) {
		Message msg = mHandler.obtainMessage(GetClerkListEnd);
		msg.getData().putBoolean(REQUEST_RESULT, result);
		msg.getData().putInt(REQUEST_ERROR_CODE, errorCode);
		msg.getData().putString(REQUEST_ERROR_MSG, errorMsg);
		msg.sendToTarget();
	}

	/**
	 * Must run before onResume fetches, because the request methods show loading_bar and the
	 * handler fills clerk_onlinedoctor_li.
	 */
	private void initView() {
		bt_next = (Button) findViewById(R.id.bt_next);
		clerk_onlinedoctor_li = (LinearLayout) findViewById(R.id.clerk_onlinedoctor_li);
		loading_bar = findViewById(R.id.loading_bar);
		if (isClerk) {
			bt_next.setText("添加新营业员");
		} else {
			bt_next.setText("添加新坐堂医生");
		}

		bt_next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The add screen is opened with a request code, but AddClerkEnd is the only code
				// that onActivityResult reacts to.
				if (isClerk) {
					Intent intent = new Intent();
					intent.setClass(ClerkOnLineDoctorManagerActivity.this,
							AddClerkActivity.class);
					intent.putExtra("isClerk", true);
					startActivityForResult(intent, AddClerkEnd);
				} else {
					Intent intent = new Intent();
					intent.setClass(ClerkOnLineDoctorManagerActivity.this,
							AddOnLineDoctorActivity.class);
					intent.putExtra("isClerk", false);
					startActivityForResult(intent, AddOnLineDoctorEnd);

				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// With RESULT_OK, only AddClerkEnd shows a toast; every other code falls through, and
		// super is still called afterwards.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case AddClerkEnd:
				mToast.makeText(R.string.add_clerk_suc);
				break;
			}

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initTitle() {
		system_title = (SystemTitle) findViewById(R.id.system_title);
		system_title.setLeftLl(R.drawable.icon_title_back, backClickListener);
		// The title follows the same isClerk switch as the button text in initView.
		if (isClerk) {
			system_title.setTitle("营业员管理");
		} else {
			system_title.setTitle("坐堂医管理");
		}
	}

}
