/*
 * Builds the side menu of the pharmacy screen from the left layout and wires each row to an
 * action. Stored doctor info is parsed once, in onCreateView, into mPharmacyInfo. That object
 * decides whether the member-management row is shown; onResume repeats the check. Most rows start
 * another activity, while the home row asks the hosting PharmacyMainActivity to toggle its side
 * panel.
 */
package com.bupt.pharmacyclient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.activity.MemberInviteActivity;
import com.bupt.pharmacyclient.activity.MemberManagerActivity;
import com.bupt.pharmacyclient.activity.MyDetailActivity;
import com.bupt.pharmacyclient.activity.PharmacyMainActivity;
import com.bupt.pharmacyclient.activity.PharmacyOrderListActivity;
import com.bupt.pharmacyclient.activity.SettingActivity;
import com.bupt.pharmacyclient.model.PharmacyInfo;
import com.bupt.pharmacyclient.util.StringUtil;

public class LeftFragment extends Fragment {
	private View invite_member_li;
	private View homell;
	private View Orderll;
	private View Settingll;
	private View my_membermanager_li;
	private TextView my_membermanager_li_tv;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	};
	
	/**
	 * Set only in onCreateView from the stored JSON; stays null when nothing is stored.
	 */
	private PharmacyInfo mPharmacyInfo;

	@Override
	public void onResume() {
		// onResume follows onCreateView, so the views exist here. It reuses the info parsed at
		// creation, not a fresh read, and only ever makes the rows visible, never hides them.
		if(mPharmacyInfo!=null && mPharmacyInfo.getPid()!=null && mPharmacyInfo.getPid().equals("0")){
			my_membermanager_li.setVisibility(View.VISIBLE);
			my_membermanager_li_tv.setVisibility(View.VISIBLE);
		}
		super.onResume();
	};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the root's layout parameters from the XML are not applied
		// against the container.
		View view = inflater.inflate(R.layout.left, null);
		homell = view.findViewById(R.id.my_home_ll);
		Orderll = view.findViewById(R.id.my_order_ll);
		Settingll = view.findViewById(R.id.my_setting_ll);
		my_membermanager_li = view.findViewById(R.id.my_membermanager_li);
		my_membermanager_li_tv = (TextView) view.findViewById(R.id.my_membermanager_li_tv);
		invite_member_li = view.findViewById(R.id.invite_member_li);

		String doctorinfo = AppSharedPreferencesHelper.getDoctorInfo();
		// An empty stored string skips parsing and leaves mPharmacyInfo null, so the
		// member-management row keeps its layout visibility.
		if (!StringUtil.isEmpty(doctorinfo)) {
			mPharmacyInfo = JSON.parseObject(doctorinfo, PharmacyInfo.class);
		}
		
		// A pid of "0" reveals the member-management row and its label; a pid of "12", or a null
		// pid, leaves both as the layout defines them.
		if(mPharmacyInfo!=null && mPharmacyInfo.getPid()!=null && mPharmacyInfo.getPid().equals("0")){
			my_membermanager_li.setVisibility(View.VISIBLE);
			my_membermanager_li_tv.setVisibility(View.VISIBLE);
		}
		//修改标题下面条选中事件
		homell.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Shows the pressed background on touch down and clears it to transparent on touch
				// up.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					v.setBackgroundResource(R.drawable.left_item_bg);
					break;
				case MotionEvent.ACTION_UP:
					v.setBackgroundColor(getResources().getColor(R.color.transparent)); // 透明背景
					break;
				}
				// Returning false leaves the event unconsumed, so the click listener below still
				// fires.
				return false;
			}
		});
		//点击首页
		homell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resets the order and setting rows to the item background before asking the host
				// to toggle the panel; the cast throws ClassCastException if the host is not a
				// PharmacyMainActivity.
				Orderll.setBackgroundResource(R.drawable.left_item_bg);
				Settingll.setBackgroundResource(R.drawable.left_item_bg);
				((PharmacyMainActivity) getActivity()).showLeft();
			}
		});
		//点击订单列表
		Orderll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), PharmacyOrderListActivity.class);
				startActivity(intent);
			}
		});
		//点击成员管理
		my_membermanager_li.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), MemberManagerActivity.class);
				startActivity(intent);
			}
		});
		//点击邀请成员
		invite_member_li.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), MemberInviteActivity.class);
				startActivity(intent);
			}
		});
		//点击设置按钮
		Settingll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), SettingActivity.class);
				startActivity(intent);
			}
		});
		//查看个人资料操作
		view.findViewById(R.id.my_info).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),MyDetailActivity.class );
				startActivity(intent);
			}
		});
		
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
}
