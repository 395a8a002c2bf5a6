/*
 * Shows the pharmacy's member-invitation statistics and its invitation code, and opens
 * InviteNewMemberActivity with that code. initview parses the stored pharmacy info once into
 * mPharmacyInfo. A pid of "0" shows the total-count views and makes getCountFromNet send pid "0";
 * any other or missing pid hides those views, relabels two captions and sends "1". getCountFromNet
 * runs on every onResume, so the figures refresh after returning from the invite screen. Each
 * outcome passes through doFinishGetMemberCountEnd to the handler, which acts only on failures.
 */
package com.bupt.pharmacyclient.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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
import com.bupt.pharmacyclient.util.LogUtil;
import com.bupt.pharmacyclient.util.StringUtil;
import com.bupt.pharmacyclient.weidget.SystemTitle;

import java.util.concurrent.ConcurrentHashMap;

public class MemberInviteActivity extends BaseActivity {
	TextView total_count_tv, total_count_dian_tv;
	TextView invite_number, incentives, user_count, month_count, total_count;
	Button btn_invite_newmember;
	LinearLayout total_count_li;
	private PharmacyInfo mPharmacyInfo;
	private TextView leiji_month, leiji_total;
	/**
	 * Stays null until the first successful count response sets it; the invite button passes
	 * whatever value it holds at click time.
	 */
	protected String vcode;
	SystemTitle system_title;
	/**
	 * What-code of the single message type the handler handles.
	 */
	private static final int DO_FINISH_GetMemberCountRequest_END = 0;
	private View loading_bar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_invite);
		initTitle();
		initview();
	}

	private void initview() {
		loading_bar = findViewById(R.id.loading_bar);
		btn_invite_newmember = (Button) findViewById(R.id.btn_invite_newmember);
		total_count = (TextView) findViewById(R.id.total_count);
		leiji_total = (TextView) findViewById(R.id.leiji_total);
		leiji_month = (TextView) findViewById(R.id.leiji_month);

		total_count_tv = (TextView) findViewById(R.id.total_count_tv);
		total_count_dian_tv = (TextView) findViewById(R.id.total_count_dian_tv);
		total_count_li = (LinearLayout) findViewById(R.id.total_count_li);
		user_count = (TextView) findViewById(R.id.user_count);
		month_count = (TextView) findViewById(R.id.month_count);
		invite_number = (TextView) findViewById(R.id.invite_number);
		incentives = (TextView) findViewById(R.id.incentives);
		String info = AppSharedPreferencesHelper.getDoctorInfo();
		// With no stored info, mPharmacyInfo stays null and the screen uses the non-zero pid
		// layout.
		if (!StringUtil.isEmpty(info)) {
			mPharmacyInfo = JSON.parseObject(info, PharmacyInfo.class);
		}
		// Same pid test as in getCountFromNet; the two must agree so the visible fields match the
		// counts requested.
		if (mPharmacyInfo != null && mPharmacyInfo.getPid() != null
				&& mPharmacyInfo.getPid().equals("0")) {
			total_count_li.setVisibility(View.VISIBLE);
			total_count.setVisibility(View.VISIBLE);
			total_count_tv.setVisibility(View.VISIBLE);
			total_count_dian_tv.setVisibility(View.VISIBLE);

		} else {
			total_count.setVisibility(View.GONE);
			total_count_tv.setVisibility(View.GONE);
			total_count_dian_tv.setVisibility(View.GONE);
			total_count_li.setVisibility(View.GONE);
			leiji_month.setText("本月新增");
			leiji_total.setText("累计会员数量");
		}
		btn_invite_newmember.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MemberInviteActivity.this,
						InviteNewMemberActivity.class);
				// This key literal equals InviteNewMemberActivity.VCODE, which that screen reads
				// to fill its invitation message.
				intent.putExtra("vcode", vcode);
				startActivity(intent);
			}
		});

	}

	private void initTitle() {
		system_title = (SystemTitle) findViewById(R.id.system_title);
		system_title.setTitle("邀请会员");
		system_title.setLeftLl(R.drawable.icon_title_back, backClickListener);
	}

	@Override
	protected void onResume() {
		// Requesting here rather than in onCreate reloads the counts each time the screen returns
		// to the foreground.
		getCountFromNet();
		super.onResume();
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DO_FINISH_GetMemberCountRequest_END:
				String message = msg.getData().getString(REQUEST_ERROR_MSG);
				// Success needs no action here because the response listener already filled the
				// views; only failures go to checkCommonError.
				if (!msg.getData().getBoolean(REQUEST_RESULT)) {
					int errorCode = msg.getData().getInt(REQUEST_ERROR_CODE);
					checkCommonError(errorCode, msg);
				}
				break;
			}
		}
	};

	private void getCountFromNet() {
		String medicineid = AppSharedPreferencesHelper.getCurrentUid();
		String account = AppSharedPreferencesHelper.getCurrentAccount();
		// Defaults to "1" unless the stored pid is exactly "0".
		String pid = "1";
		if (mPharmacyInfo != null && mPharmacyInfo.getPid() != null
				&& mPharmacyInfo.getPid().equals("0")) {
			pid = "0";
		}
		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
				.doGetMemberCount(medicineid, account, pid);
		executeRequest(BuptRequestFactory.doGetMemberCountRequest(jsonRequest,
				new BuptRequestListener() {
					@Override
					public void onResponse(JSONObject response) {
						LogUtil.d("response jsonObject: "
								+ response.toString());
						int responseCode = response.getIntValue("code");
						String msg = response.getString("message");
						if (responseCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
							// total_count is filled even when it is hidden for a non-zero pid.
							total_count.setText(response.getString("total_count"));
							user_count.setText(response.getString("leiji_count"));
							month_count.setText(response.getString("mon_add_count"));
							incentives.setText(response.getString("member_encourage"));

							// Kept in a field for the invite button and also shown on screen.
							vcode = response.getString("vcode");
							invite_number.setText(vcode);
							doFinishGetMemberCountEnd(true, responseCode, msg);
						} else {
							doFinishGetMemberCountEnd(false, responseCode, msg);
						}
					}
				}, new BuptRequestErrListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						doFinishGetMemberCountEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE,
								httpErrorHelper.getMessage(error, mContext));
					}
				}));
	}

	private void doFinishGetMemberCountEnd(boolean result, int code, String msg) {
		Message message = handler.obtainMessage(DO_FINISH_GetMemberCountRequest_END);
		message.getData().putBoolean(REQUEST_RESULT, result);
		message.getData().putInt(REQUEST_ERROR_CODE, code);
		message.getData().putString(REQUEST_ERROR_MSG, msg);
		message.sendToTarget();
	}
}
