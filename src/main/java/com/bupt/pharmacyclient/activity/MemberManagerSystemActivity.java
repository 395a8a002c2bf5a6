/*
 * Loads the current user's member-privilege text from the server into an editable field and lets
 * the user send back an edited version. onCreate wires the views in init and then starts the
 * fetch. Both network callbacks hand their outcome to the handler through getMemberPriEnd or
 * doFinishEditMemberPriEnd, packed into the message Bundle. The handler hides the loading bar,
 * closes the screen after a successful edit, and sends any failure to checkCommonError. The field
 * memberInfo holds the last loaded text, and the TextWatcher compares the editor against it to
 * decide whether the submit button works.
 */
package com.bupt.pharmacyclient.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.BaseActivity;
import com.bupt.pharmacyclient.PharmacyConstantDef;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.request.BuptRequestErrListener;
import com.bupt.pharmacyclient.request.BuptRequestErrorCode;
import com.bupt.pharmacyclient.request.BuptRequestFactory;
import com.bupt.pharmacyclient.request.BuptRequestListener;
import com.bupt.pharmacyclient.request.BuptRequestParamFactory;
import com.bupt.pharmacyclient.request.httpErrorHelper;
import com.bupt.pharmacyclient.util.LogUtil;
import com.bupt.pharmacyclient.weidget.SystemTitle;

import java.util.concurrent.ConcurrentHashMap;

public class MemberManagerSystemActivity extends BaseActivity {
	protected static final String tag = "MemberManagerSystemActivity";
	SystemTitle system_title;
	Button surecommit;
	EditText member_privilege;
	/**
	 * Message codes carried in msg.what; the handler switches on them to tell a finished fetch (1)
	 * from a finished edit (0).
	 */
	protected static final int GetMemberPriFromNet_END = 1;
	protected static final int DO_FINISH_EditMemberPri_END = 0;
	private View loading_bar;
	/**
	 * Stays null until a fetch returns a non-empty memberInfo array. While it is null,
	 * equals(null) is false, so any edit, even to empty text, enables the submit button.
	 */
	protected String memberInfo;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Runs before the switch, so the bar is cleared for every outcome of either request.
			loading_bar.setVisibility(View.GONE);
			switch (msg.what) {
			case DO_FINISH_EditMemberPri_END: {
				String errorMsg = msg.getData().getString(REQUEST_ERROR_MSG);
				// On a successful edit the server's message text is shown as a toast and the
				// screen closes.
				if (msg.getData().getBoolean(REQUEST_RESULT)) {
					mToast.makeText(errorMsg);
					finish();
				} else {
					// 处理异常
					int netErrorCode = msg.getData().getInt(REQUEST_ERROR_CODE);

					checkCommonError(netErrorCode, msg);

				}

				break;
			}
			case GetMemberPriFromNet_END: {
				String errorMsg = msg.getData().getString(REQUEST_ERROR_MSG);
				// Nothing is left to do on a successful fetch, because the response callback has
				// already filled the field.
				if (msg.getData().getBoolean(REQUEST_RESULT)) {

				} else {
					int netErrorCode = msg.getData().getInt(REQUEST_ERROR_CODE);

					checkCommonError(netErrorCode, msg);

				}

				break;
			}
			}
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Sends the current uid and reads a memberInfo JSON array from the reply; only the first
	 * element's member_priv is used.
	 */
	private void getMemberPriFromNET() {
		loading_bar.setVisibility(View.VISIBLE);
		String medicineid = AppSharedPreferencesHelper.getCurrentUid();
		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
				.doGetMemberPriFromNet(medicineid);

		executeRequest(BuptRequestFactory.getMemberPriRequest(jsonRequest,
				new BuptRequestListener() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						LogUtil.d("response jsonObject: "
								+ jsonObject.toString());
						int status = jsonObject.getIntValue("code");
						String error_msg = jsonObject.getString("message");
						if (JSONArray.parseArray(jsonObject
								.getString("memberInfo")) != null
								&& JSONArray.parseArray(
										jsonObject.getString("memberInfo"))
										.size() > 0) {
							Log.i(tag,
									"response.getString(memberInfo):   size "
											+ JSONArray.parseArray(
													jsonObject
															.getString("memberInfo"))
													.size());
							JSONObject memberInfoJsonObject = (JSONObject) JSONArray
									.parseArray(
											jsonObject
													.getString("memberInfo"))
									.get(0);
							// memberInfo must be assigned before setText, because setText fires
							// the TextWatcher. Loaded text then equals memberInfo, and the button
							// stays gray instead of being enabled by the load itself.
							memberInfo = memberInfoJsonObject
									.getString("member_priv");
							member_privilege.setText(memberInfo);
						}
						// The outcome depends only on code. The field may already be filled even
						// when the code reports a failure.
						if (status == PharmacyConstantDef.RESPONSE_CODE_SUC) {
							getMemberPriEnd(true, status, error_msg);
						} else {
							getMemberPriEnd(false, status, error_msg);
						}
					}
				}, new BuptRequestErrListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						// Transport failures carry VOLLEY_ERROR_CODE and a message built by
						// httpErrorHelper, and go down the same failure path.
						getMemberPriEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE, httpErrorHelper
								.getMessage(volleyError, mContext));
					}
				}));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_membermanagersystem);
		init();
		getMemberPriFromNET();
	}

	private void init() {
		loading_bar = findViewById(R.id.loading_bar);
		system_title = (SystemTitle) findViewById(R.id.system_title);
		system_title.setTitle("会员管理制度");
		system_title.setLeftLl(R.drawable.icon_title_back, backClickListener);

		surecommit = (Button) findViewById(R.id.surecommit);
		member_privilege = (EditText) findViewById(R.id.member_privilege);

		member_privilege.addTextChangedListener(new TextWatcher() {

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
				// Example: loaded "A", user types "AB", and the button turns red and clickable;
				// deleting back to "A" makes it gray and unclickable again.
				if (!s.toString().equals(memberInfo)) {
					surecommit.setClickable(true);
					surecommit.setBackgroundResource(R.drawable.btn_red_bg);
				} else {
					surecommit.setClickable(false);
					surecommit
							.setBackgroundResource(R.drawable.btn_gray_normal_shape);
				}
			}
		});
		surecommit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editMemberpri();
			}
		});
		// Submit starts disabled until the text differs from what was loaded.
		surecommit.setClickable(false);
		surecommit.setBackgroundResource(R.drawable.btn_gray_normal_shape);
	}

	/**
	 * Sends whatever the field holds, with the current uid. The handler's
	 * DO_FINISH_EditMemberPri_END branch handles the result.
	 */
	protected void editMemberpri() {
		String medicineid = AppSharedPreferencesHelper.getCurrentUid();
		String member_priv = member_privilege.getText().toString();
		loading_bar.setVisibility(View.VISIBLE);
		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
				.doEditMemberPri(medicineid, member_priv);
		executeRequest(BuptRequestFactory.doEditMemberPriRequest(jsonRequest,
				new BuptRequestListener() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						LogUtil.d("response jsonObject: "
								+ jsonObject.toString());
						int status = jsonObject.getIntValue("code");
						String error_msg = jsonObject.getString("message");

						if (status == PharmacyConstantDef.RESPONSE_CODE_SUC) {

							doFinishEditMemberPriEnd(true, status, error_msg);
						} else {
							doFinishEditMemberPriEnd(false, status, error_msg);
						}
					}
				}, new BuptRequestErrListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						doFinishEditMemberPriEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE,
								httpErrorHelper.getMessage(volleyError,
										mContext));
					}
				}));

	}

	private void getMemberPriEnd(boolean result, int error_code,
			String error_msg) {
		// The message targets this handler, so the handling runs on the looper the handler was
		// created on, not on the network callback.
		Message msg = handler.obtainMessage(GetMemberPriFromNet_END);
		msg.getData().putBoolean(REQUEST_RESULT, result);
		msg.getData().putInt(REQUEST_ERROR_CODE, error_code);
		msg.getData().putString(REQUEST_ERROR_MSG, error_msg);
		msg.sendToTarget();
	}

	private void doFinishEditMemberPriEnd(boolean result, int error_code,
			String error_msg) {
		Message msg = handler.obtainMessage(DO_FINISH_EditMemberPri_END);
		msg.getData().putBoolean(REQUEST_RESULT, result);
		msg.getData().putInt(REQUEST_ERROR_CODE, error_code);
		msg.getData().putString(REQUEST_ERROR_MSG, error_msg);
		msg.sendToTarget();
	}
}
