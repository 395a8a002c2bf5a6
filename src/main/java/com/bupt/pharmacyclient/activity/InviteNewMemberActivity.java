/*
 * Lets the user enter one or more mobile numbers and send them, with an editable invitation text,
 * in a single invite request. init builds the first phone row and fills the text from a string
 * template, using the vcode from the launching intent and the stored pharmacy name; the
 * invite-more link adds further rows. inviteNewMemberByNet gathers the valid numbers and posts
 * them. Both the server reply and network errors go through doFinishRequestEnd to the handler,
 * which hides the loading bar and then either toasts and closes the screen or passes the error
 * code to checkCommonError.
 */
package com.bupt.pharmacyclient.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.BaseActivity;
import com.bupt.pharmacyclient.PharmacyConstantDef;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.model.PharmacyInfo;
import com.bupt.pharmacyclient.request.BuptRequestErrListener;
import com.bupt.pharmacyclient.request.BuptRequestErrorCode;
import com.bupt.pharmacyclient.request.BuptRequestFactory;
import com.bupt.pharmacyclient.request.BuptRequestListener;
import com.bupt.pharmacyclient.request.BuptRequestParamFactory;
import com.bupt.pharmacyclient.request.httpErrorHelper;
import com.bupt.pharmacyclient.util.DensityUtil;
import com.bupt.pharmacyclient.util.LogUtil;
import com.bupt.pharmacyclient.util.RegexUtil;
import com.bupt.pharmacyclient.util.StringUtil;
import com.bupt.pharmacyclient.weidget.ExEditText;
import com.bupt.pharmacyclient.weidget.SystemTitle;

import java.util.concurrent.ConcurrentHashMap;

public class InviteNewMemberActivity extends BaseActivity {
	private SystemTitle system_title;
	TextView invite_more;
	EditText member_privilege;
	LinearLayout newmemberphonelist;
	private View loading_bar;
	Button btn_invite_newmember;
	/**
	 * Intent extra key; MemberInviteActivity starts this screen with the same literal key.
	 */
	public static final String VCODE = "vcode";
	/**
	 * The only message code the handler's switch acts on.
	 */
	private static final int InviteNewMemberByNetEnd = 0;
	String vcode;
	String pharmacy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_newmember);
		vcode = getIntent().getStringExtra(VCODE);
		PharmacyInfo mPharmacyInfo = JSONObject.parseObject(
				AppSharedPreferencesHelper.getDoctorInfo(), PharmacyInfo.class);
		// The pharmacy name comes from the stored pharmacy info parsed as PharmacyInfo; it fills
		// the second argument of the message template in init.
		pharmacy = mPharmacyInfo.getName();
		init();

	}

	private void init() {
		loading_bar = findViewById(R.id.loading_bar);
		system_title = (SystemTitle) findViewById(R.id.system_title);
		system_title.setTitle("邀请新会员");
		system_title.setLeftLl(R.drawable.icon_title_back, backClickListener);
		invite_more = (TextView) findViewById(R.id.invite_more);
		newmemberphonelist = (LinearLayout) findViewById(R.id.newmemberphonelist);
		member_privilege = (EditText) findViewById(R.id.member_privilege);
		btn_invite_newmember = (Button) findViewById(R.id.btn_invite_newmember);

		invite_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addmemberphoneEdittextInView();
			}
		});
		btn_invite_newmember.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inviteNewMemberByNet();
			}
		});

		// Fills the template's format arguments in order: first the invitation code, then the
		// pharmacy name.
		member_privilege.setText(String.format(getResources().getString(
				R.string.invitenewmembersendmsg), vcode,pharmacy));

		// Starts the list with one empty phone row.
		addmemberphoneEdittextInView();
	}
 
	protected void addmemberphoneEdittextInView() {
		// Inflated without a parent, so the row's XML layout params are dropped; the explicit
		// params below supply full width and a 15dp top margin.
		final View child = this.getLayoutInflater().inflate(
				R.layout.invite_newmember_addphone, null);
		final ExEditText edittext = (ExEditText) child
				.findViewById(R.id.invite_newmember_phone);
		edittext.setRightDrawable(null, getResources().getDrawable(
				R.drawable.reduce));
		// The minus icon removes only the row it sits in, captured as child; removing every row
		// leaves nothing to send, and sending then shows the add-a-number toast.
		edittext
				.setRightDrawableOnClickListener(new ExEditText.OnRightDrawableClickListener() {

					@Override
					public void onRightDrawableClick() {
						newmemberphonelist.removeView(child);
					}
				});

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = DensityUtil.dip2px(this, 15);
		edittext.requestFocus();
		newmemberphonelist.addView(child, params);
	}

	/**
	 * Created on the activity's thread; every message first hides the loading bar that
	 * inviteNewMemberByNet showed.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			loading_bar.setVisibility(View.GONE);
			switch (msg.what) {
			case InviteNewMemberByNetEnd:
				String message = msg.getData().getString(REQUEST_ERROR_MSG);
				if (msg.getData().getBoolean(REQUEST_RESULT)) {
					mToast.makeText(message);
					// Closes the screen only after a successful invite; on failure it stays open
					// so the numbers can be corrected.
					finish();
				} else {
					int errorCode = msg.getData().getInt(REQUEST_ERROR_CODE);
					checkCommonError(errorCode, msg);
				}
				break;
			}
		}
	};

	private void inviteNewMemberByNet() {
		loading_bar.setVisibility(View.VISIBLE);
		String medicineid = AppSharedPreferencesHelper.getCurrentUid();
		StringBuilder sb = new StringBuilder();
		// Each child comes from addmemberphoneEdittextInView, so each holds an
		// invite_newmember_phone field. Blank rows are ignored, malformed ones are colored red and
		// left out, and valid ones get a trailing '|' separator; for example, two valid numbers A
		// and B give "A|B|".
		for (int i = 0, len = newmemberphonelist.getChildCount(); i < len; i++) {
			ExEditText edittext = ((ExEditText) newmemberphonelist
					.getChildAt(i).findViewById(R.id.invite_newmember_phone));
			if (StringUtil.isEmpty(edittext.getText().toString())) {
				continue;
			}

			if (!RegexUtil.checkMobile(edittext.getText().toString())) {
				edittext.setTextColor(Color.RED);
				mToast.makeText("手机号码格式不正确");
			} else {
				sb.append(edittext.getText().toString()).append("|");
			}
		}
		// With no accepted number the builder stays empty, so the request is not sent; the bar is
		// hidden here because no handler message will arrive.
		if (sb.length() < 5) {
			mToast.makeText("请添加手机号");
			loading_bar.setVisibility(View.GONE);
			return;
		}
		// Drops the last separator, turning "A|B|" into "A|B".
		sb.deleteCharAt(sb.length() - 1);
		String phone = sb.toString();
		String msg = member_privilege.getText().toString();
		LogUtil.i("doInviteNewMemberByNet phone : " + phone + "  msg  " + msg);
		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
				.doInviteNewMemberByNet(medicineid, phone, msg);
		executeRequest(BuptRequestFactory.doInviteNewMemberByNetRequest(
				jsonRequest, new BuptRequestListener() {
					@Override
					public void onResponse(JSONObject response) {
						LogUtil.d("response jsonObject: "
								+ response.toString());
						int responseCode = response.getIntValue("code");
						String msg = response.getString("message");
						// Any code other than the success constant is passed on together with the
						// server's message.
						if (responseCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
							doFinishRequestEnd(true, responseCode, msg);
						} else {
							doFinishRequestEnd(false, responseCode, msg);
						}
					}
				}, new BuptRequestErrListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Network failures carry VOLLEY_ERROR_CODE and a text from httpErrorHelper
						// in place of a server code and message.
						doFinishRequestEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE,
								httpErrorHelper.getMessage(error, mContext));
					}
				}));
	}

	/**
	 * Packs the outcome into a message so the result is shown through the handler's thread.
	 */
	private void doFinishRequestEnd(boolean result, int code, String msg) {

		Message message = handler.obtainMessage(InviteNewMemberByNetEnd);
		message.getData().putBoolean(REQUEST_RESULT, result);
		message.getData().putInt(REQUEST_ERROR_CODE, code);
		message.getData().putString(REQUEST_ERROR_MSG, msg);
		message.sendToTarget();
	}
}
