/*
 * Lets the user type a message and send it to a list of members passed in under HUANXINList.
 * Without that list the screen closes at once. Confirming hands the list and the text to
 * SendHuanxinMsgService, shows a rough time estimate and closes the screen, so sending goes on in
 * the service.
 */
package com.bupt.pharmacyclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bupt.pharmacyclient.BaseActivity;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.model.HuanXinShortUserPwd;
import com.bupt.pharmacyclient.service.SendHuanxinMsgService;
import com.bupt.pharmacyclient.util.StringUtil;
import com.bupt.pharmacyclient.weidget.SystemTitle;

import java.util.ArrayList;

public class GroupMemberSendMsgActivity extends BaseActivity {
	/**
	 * Extra keys shared with SendHuanxinMsgService, which receives the member list and the message
	 * under these same names.
	 */
	public static final String HUANXINList = "huanxin_datalist";
	public static final String HUANXINMsg = "huanxin_msg";

	private ArrayList<HuanXinShortUserPwd> hx_data; //huanxin_datalist
	protected String pri;

	private View loading_bar;

	SystemTitle system_title;
	Button surecommit;

	EditText member_privilege;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupmembersendmsg);
		Intent intent =getIntent();
		// The list arrives as a Serializable ArrayList, and every entry is logged.
		if(intent.hasExtra(HUANXINList)){
			hx_data= (ArrayList<HuanXinShortUserPwd>) intent.getSerializableExtra(HUANXINList);
			int count =hx_data.size();
			for(int i=0;i<count;i++){
				Log.i(TAG,"hx_data: "+hx_data.get(i).toString());
			}
		}
		if(hx_data==null){
			Log.e(TAG,"hx_data = null");
			mToast.makeText("数据传递出错，请重试");
			// without members there is nothing to send to
			finish();
			return;
		}
		init();
	}

	private void init() {
		system_title=(SystemTitle) findViewById(R.id.system_title);
		system_title.setTitle("编辑群信息");
		system_title.setLeftLl(R.drawable.icon_title_back, backClickListener);
		surecommit=(Button) findViewById(R.id.surecommit);
		surecommit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click handler checks for empty text again, since the watcher alone decides
				// clickability.
				String pri= member_privilege.getText().toString();
				if(StringUtil.isEmpty(pri)){
					mToast.makeText("请输入会员特权");
				}else{
					Intent intent =new Intent(GroupMemberSendMsgActivity.this,SendHuanxinMsgService.class);
					intent.putExtra(HUANXINList,hx_data);
					intent.putExtra(HUANXINMsg,pri);
					int count =hx_data.size();
					// Integer division happens before the 1.1 factor, e.g. 7 members give 7/2=3,
					// then 3.3, then 3 seconds.
					int seconds=(int) (count/2*1.1);
					mToast.makeText("正在发送中，请保持网络畅通,大概需要"+ formatSecond(seconds),Toast.LENGTH_LONG);
					startService(intent);
					finish();
				}
			}
		});

		member_privilege=(EditText) findViewById(R.id.member_privilege);
		member_privilege.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Sending is enabled only when the text has at least two characters, and it starts
				// disabled until the user types.
				if (s != null && s.length() > 1) {
					surecommit.setClickable(true);
					surecommit.setBackgroundResource(R.drawable.btn_red_bg);
				} else {
					surecommit.setClickable(false);
					surecommit.setBackgroundResource(R.drawable.btn_gray_normal_shape);
				}
			}});
		surecommit.setClickable(false);
		surecommit.setBackgroundResource(R.drawable.btn_gray_normal_shape);
		loading_bar = findViewById(R.id.loading_bar);
	}


	/**传入的数值为秒数，返回字符串格式为时、分、秒**/
	public static String formatSecond(int second) {
		String text = "0秒";
		if (second != 0) {
			Integer s = second;
			Integer hours = (s / 3600);
			// Splits the total into parts, e.g. 3725 gives 1 hour, 62-60=2 minutes and
			// 3725-120-3600=5 seconds, shown as "1时2分5秒"; zero units above the first non-zero one
			// are dropped.
			Integer minutes = ((s / 60) - hours * 60);
			Integer seconds = (s - minutes * 60 - hours * 60 * 60);
			String format;
			Object[] array;
			if (hours > 0) {
				// The "," flag adds locale grouping separators, which only matter for values of
				// 1000 or more.
				format = "%1$,d时%2$,d分%3$,d秒";
				array = new Object[] { hours, minutes, seconds };
			} else if (minutes > 0) {
				format = "%1$,d分%2$,d秒";
				array = new Object[] { minutes, seconds };
			} else {
				format = "%1$,d秒";
				array = new Object[] { seconds };
			}
			text = String.format(format, array);
		}
		return text;
	}
}
