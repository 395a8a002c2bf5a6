/*
 * Shows the pharmacy's total member count and links to the member category and member system
 * screens. onResume calls getMemberCount, which shows the loading bar and sends a count request
 * for the current user id. The reply writes the count into member_number and then, like a network
 * error, passes through doFinishGetMemberTotalCountEnd to the handler. The handler hides the bar
 * and reports failures through checkCommonError.
 */
package com.bupt.pharmacyclient.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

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

public class MemberManagerActivity extends BaseActivity {
	private View member_category_manager, member_manager_system;
	private TextView member_number;
	private View loading_bar;
	/**
	 * What-code of the only message type the handler's switch checks.
	 */
	protected static final int DO_FINISH_GetMemberTotalCount_END = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_membermanager);
		member_number = (TextView) findViewById(R.id.member_number);
		SystemTitle system_title = (SystemTitle) findViewById(R.id.system_title);
		system_title.setTitle("会员管理");
		system_title.setLeftLl(R.drawable.icon_title_back, backClickListener);
		loading_bar = findViewById(R.id.loading_bar);

		member_category_manager = findViewById(R.id.member_category_manager);
		// These navigation rows only start their screens; the count refreshes in onResume when the
		// user comes back.
		member_category_manager.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MemberManagerActivity.this,
						MemberCategoryManagerActivity.class);
				startActivity(intent);
			}
		});
		member_manager_system = findViewById(R.id.member_manager_system);
		member_manager_system.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MemberManagerActivity.this,
						MemberManagerSystemActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		// Refreshes on every return to the foreground, not just on creation.
		getMemberCount();
		super.onResume();
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Placed before the switch so the bar is hidden on success, failure and network error
			// alike.
			loading_bar.setVisibility(View.GONE);
			switch (msg.what) {
			case DO_FINISH_GetMemberTotalCount_END:
				String message = msg.getData().getString(REQUEST_ERROR_MSG);
				// Successful replies need no work here because member_number was already set in
				// the response listener.
				if (!msg.getData().getBoolean(REQUEST_RESULT)) {
					int errorCode = msg.getData().getInt(REQUEST_ERROR_CODE);
					checkCommonError(errorCode, msg);
				}
				break;
			}
		}
	};

	private void getMemberCount() {
		loading_bar.setVisibility(View.VISIBLE);
		String medicineid = AppSharedPreferencesHelper.getCurrentUid();
		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
				.doGetMemberTotalCount(medicineid);
		executeRequest(BuptRequestFactory.doGetMemberTotalCountRequest(
				jsonRequest, new BuptRequestListener() {
					@Override
					public void onResponse(JSONObject response) {
						LogUtil.d("response jsonObject: "
								+ response.toString());
						int responseCode = response.getIntValue("code");
						String msg = response.getString("message");
						// Written before the code check, so failure replies also put their
						// total_count field into the view.
						member_number.setText(response.getString("total_count"));
						if (responseCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
							doFinishGetMemberTotalCountEnd(true, responseCode, msg);
						} else {
							doFinishGetMemberTotalCountEnd(false, responseCode, msg);
						}
					}
				}, new BuptRequestErrListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Network failures carry VOLLEY_ERROR_CODE and a message from
						// httpErrorHelper instead of a server code.
						doFinishGetMemberTotalCountEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE,
								httpErrorHelper.getMessage(error, mContext));
					}
				}));
	}

	/**
	 * Uses the same result bundle keys as the other screens; the handler and checkCommonError read
	 * them back.
	 */
	private void doFinishGetMemberTotalCountEnd(boolean result, int code, String msg) {

		Message message = handler.obtainMessage(DO_FINISH_GetMemberTotalCount_END);
		message.getData().putBoolean(REQUEST_RESULT, result);
		message.getData().putInt(REQUEST_ERROR_CODE, code);
		message.getData().putString(REQUEST_ERROR_MSG, msg);
		message.sendToTarget();
	}

}
