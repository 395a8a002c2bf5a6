/*
 * Shows a pharmacy's member list filtered by sex, an age range and a medicine category, and opens
 * a group-message screen for the members that match. Each filter button opens a PopupWindow list
 * that is built on first use and then reused; picking an item updates the shared filter fields and
 * calls getMemberList. getMemberList cancels pending requests, clears both lists and sends a query
 * with the current filters. The network callback stores the parsed member and messaging-account
 * lists and posts a message to the handler, which hides the loading bar and either shows the
 * members or passes the error to checkCommonError. setSelectIndicator highlights the button whose
 * popup is open and resets the backgrounds when a popup closes.
 */
package com.bupt.pharmacyclient.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.BaseActivity;
import com.bupt.pharmacyclient.PharmacyConstantDef;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.adapter.MemberListAdapter;
import com.bupt.pharmacyclient.model.HuanXinShortUserPwd;
import com.bupt.pharmacyclient.model.MemberInfo;
import com.bupt.pharmacyclient.request.BuptRequestErrListener;
import com.bupt.pharmacyclient.request.BuptRequestErrorCode;
import com.bupt.pharmacyclient.request.BuptRequestFactory;
import com.bupt.pharmacyclient.request.BuptRequestListener;
import com.bupt.pharmacyclient.request.BuptRequestParamFactory;
import com.bupt.pharmacyclient.request.RequestManager;
import com.bupt.pharmacyclient.request.httpErrorHelper;
import com.bupt.pharmacyclient.util.DensityUtil;
import com.bupt.pharmacyclient.util.LogUtil;
import com.bupt.pharmacyclient.weidget.SystemTitle;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * All filter state lives in fields that getMemberList reads at call time, so a change takes effect
 * only with the next query it sends.
 */
public class MemberCategoryManagerActivity extends BaseActivity {
	
	private SystemTitle system_title;
	
	/**
	 * The what code shared by doGetMemberInfoListEnd and the handler; it is the only case the
	 * handler acts on beyond hiding the loading bar.
	 */
	protected static final int DO_FINISH_GetMemberInfoListRequest_END = 0;
	
	private MemberListAdapter mMemberListAdapter;
	/**
	 * Rows for the current filter. The list is cleared at the start of each query and replaced by
	 * a new list on each successful response; the handler passes this field to the adapter.
	 */
	private ArrayList<MemberInfo> member_data = new ArrayList<MemberInfo>();
	/**
	 * Messaging accounts of the matching members, handled like member_data; the send button passes
	 * whatever it holds at click time.
	 */
	private ArrayList<HuanXinShortUserPwd> hx_data = new ArrayList<HuanXinShortUserPwd>();
	LinearLayout list_condition;
	Button spinner_sex;
	Button spinner_age_small;
	Button spinner_age_big;
	Button spinner_medicine_category; 
	Button btn_send_msg;
	private ArrayAdapter<Integer> mAgeSmallAdapter;
	private ArrayAdapter<Integer> mAgeBigAdapter;
	private ArrayAdapter<String> mMedcateAdapter;
	private ArrayList<String> sexlist;
	private ArrayAdapter<String> mSexAdapter;
	/**
	 * Filter values sent with every request. sex and cate hold "全部" until something else is
	 * picked, and sex otherwise holds "0" or "1". The ages come from pickers over 1 to 99, but
	 * age1 starts at 0 until a lower bound is chosen.
	 */
	private String sex = "全部";
	private String cate = "全部";
	private int age1 = 0;
	private int age2 = 99;
	
	ListView list_members;

	/**
	 * Each popup is built on its first click and kept, so its list, adapter and listeners are made
	 * once and reused on later openings.
	 */
	private PopupWindow medicine_sex_pw;
	private PopupWindow medicine_age1_pw;
	private PopupWindow medicine_age2_pw;
	private PopupWindow medicine_cate_pw;

	/**
	 * Filled in onCreate after init; the popups read it only when they are first built on a click,
	 * and by then it is set.
	 */
	private int screenHeigh;
	/**
	 * Category labels from the string array resource, index-aligned with the rows of the category
	 * popup and read by its click handler.
	 */
	private String[] medList;
	private View loading_bar;
	private View indicator_view1;
	private View indicator_view2;
	private View indicator_view3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_membercategorymanager);
		init();
		// Loads members with the default filters at once, so the list fills without any user
		// choice.
		getMemberList();
		// Height in pixels; the long popups take two thirds of it, so 1920 gives 1280.
		DisplayMetrics dm = new DisplayMetrics(); 
		 getWindowManager().getDefaultDisplay().getMetrics(dm); 
		screenHeigh = dm.heightPixels;
	}

	@SuppressLint("NewApi")
	private void init(){
		
		loading_bar = findViewById(R.id.loading_bar);
		indicator_view1 = findViewById(R.id.indicator_view1);
		indicator_view2 = findViewById(R.id.indicator_view2);
		indicator_view3 = findViewById(R.id.indicator_view3);
		system_title = (SystemTitle) findViewById(R.id.system_title);
		system_title.setTitle("会员分类管理"); 
		system_title.setLeftLl(R.drawable.icon_title_back, backClickListener); 
		
		list_condition = (LinearLayout) findViewById(R.id.list_condition);
		
		spinner_sex = (Button) findViewById(R.id.spinner_sex);
		// Labels shown in the sex popup; the item click maps them to request values by string
		// comparison, so these strings must match the ones tested there.
		sexlist = new ArrayList<String>();
		sexlist.add("全部");
		sexlist.add("男");
		sexlist.add("女");
		spinner_sex.setText("全部");
		// The popup is shown first, then the button is highlighted; dismissing the popup runs
		// setSelectIndicator(0), which resets the button backgrounds.
		spinner_sex.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				spinner_sex_choose(v);
				setSelectIndicator(1);
			}
		});
		

		spinner_age_small = (Button) findViewById(R.id.spinner_age_small);
		// The buttons show 1 and 99 while age1 starts at 0, so the first query sends 0 and 99.
		spinner_age_small.setText("1");
		spinner_age_small.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				spinner_age_small_choose(v);
				setSelectIndicator(2);
			}
		});
		

		spinner_age_big = (Button) findViewById(R.id.spinner_age_big);
		spinner_age_big.setText("99");
		spinner_age_big.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				spinner_age_big_choose(v);
				setSelectIndicator(3);
			}
		});
		
		mAgeSmallAdapter = new ArrayAdapter<Integer>(this,android.R.layout.simple_spinner_item);
		mAgeBigAdapter = new ArrayAdapter<Integer>(this,android.R.layout.simple_spinner_item);
		for(int i = 1; i < 100;i++)
		{
			mAgeSmallAdapter.add(i);
			mAgeBigAdapter.add(i);
		}
		mAgeSmallAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mAgeBigAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        
		
		spinner_medicine_category = (Button) findViewById(R.id.spinner_medicine_category);
		spinner_medicine_category.setText("全部");
		medList = getResources().getStringArray(R.array.medicine_category);
		mMedcateAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,medList);
		spinner_medicine_category.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				spinner_medicine_category_choose(v);
				setSelectIndicator(4);
			}
		});
		mMedcateAdapter.setDropDownViewResource(android.R.layout.simple_list_item_checked);
		
		btn_send_msg = (Button) findViewById(R.id.btn_send_msg);
		btn_send_msg.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				//群发消息接口
				int count=hx_data.size();
				for(int i=0;i<count;i++)
				{
					Log.i(TAG,"hx_data: "+hx_data.get(i).toString());
				}
				
				Intent intent=new Intent(MemberCategoryManagerActivity.this, GroupMemberSendMsgActivity.class);
				intent.putExtra("huanxin_datalist", hx_data);
				startActivity(intent);
			}
		});

		list_members = (ListView) findViewById(R.id.list_members);
		// The transparent cache hint, drawing-cache colour and selector keep the list from
		// painting a coloured background or highlight while scrolling or on touch.
		list_members.setCacheColorHint(getResources().getColor(R.color.transparent));
		list_members.setDrawingCacheBackgroundColor(getResources().getColor(R.color.transparent));
		list_members.setSelector(R.color.transparent);
		// The adapter starts empty; getMemberList and the handler feed it through alterData.
		mMemberListAdapter = new MemberListAdapter(MemberCategoryManagerActivity.this);
		list_members.setAdapter(mMemberListAdapter);
	}
	

	/**
	 * Starts one query with the current user id and the current sex, cate, age1 and age2. The list
	 * view is updated only through doGetMemberInfoListEnd and the handler, never directly from the
	 * network callback.
	 */
	private void getMemberList() {
		// The bar stays visible until the handler hides it, which it does on success and on
		// failure.
		loading_bar.setVisibility(View.VISIBLE);
		//调用接口
		String medicineid=AppSharedPreferencesHelper.getCurrentUid();
		// The lists are emptied and the adapter gets the empty list before the request goes out.
		// Rows from the previous filter vanish while the new query is loading, and its query is
		// cancelled, so a late answer for it cannot replace the new one.
		RequestManager.cancelAll(this);
		member_data.clear();
		hx_data.clear();
		mMemberListAdapter.alterData(member_data);
		// The filter values are read here, so changing the fields later does not alter a request
		// that has already been sent.
		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory.doGetMemberInfoList(medicineid,sex,cate,age1,age2);
		executeRequest(BuptRequestFactory.doGetMemberInfoListRequest(jsonRequest,
				new BuptRequestListener() {
					@Override
					public void onResponse(JSONObject response) {
						LogUtil.d("response jsonObject: " + response.toString());
						int responseCode = response.getIntValue("code");
						String msg = response.getString("message");
						// Only a successful response replaces the lists that the send button and the
						// handler read; a failed one leaves them as they are.
						if (responseCode == PharmacyConstantDef.RESPONSE_CODE_SUC ) {
							// Both arrays are parsed from JSON strings held under "member_data"
							// and "hx_data". The cleared lists are replaced by new objects, which
							// the handler then passes to the adapter.
							member_data = (ArrayList<MemberInfo>) JSON.parseArray(response.getString("member_data"), MemberInfo.class);
							hx_data = (ArrayList<HuanXinShortUserPwd>) JSON.parseArray(response.getString("hx_data"), HuanXinShortUserPwd.class);
							LogUtil.d("member_data: " + member_data.size() );
							
							// The outcome goes through the handler rather than touching views
							// here; the handler reads member_data when the message arrives.
							doGetMemberInfoListEnd(true, responseCode, msg);
						
						} else {
							doGetMemberInfoListEnd(false, responseCode, msg);
						}
						
					}
				}, new BuptRequestErrListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// A transport failure uses the Volley error code and a message built from
						// the VolleyError, then takes the same path as a server-side failure.
						doGetMemberInfoListEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE, httpErrorHelper.getMessage(error, mContext));
					
					}
				}));
		
	}
	

	/**
	 * Packs the outcome into the message's data bundle and posts it to handler, which reads
	 * result, code and text back under the same three keys.
	 */
	protected void doGetMemberInfoListEnd(boolean result, int code, String msg) {
		Message message = handler.obtainMessage(DO_FINISH_GetMemberInfoListRequest_END);
        message.getData().putBoolean(REQUEST_RESULT, result);
        message.getData().putInt(REQUEST_ERROR_CODE, code);
        message.getData().putString(REQUEST_ERROR_MSG, msg);
        message.sendToTarget();
	}

	@SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
        	// Hidden before the switch, so every message ends the loading state, success or
        	// failure.
        	loading_bar.setVisibility(View.GONE);
            switch (msg.what) {
                case DO_FINISH_GetMemberInfoListRequest_END: {
                	String errmsg = msg.getData().getString(REQUEST_ERROR_MSG);
                	// On success the freshly parsed member_data goes to the adapter.
                	if (msg.getData().getBoolean(REQUEST_RESULT)) {
                		//update ui
                		mMemberListAdapter.alterData(member_data);
                		
            		} else {      
            			// The code and the Message itself go to checkCommonError; the error text
            			// is still inside the message's bundle.
            			int errorCode = msg.getData().getInt(REQUEST_ERROR_CODE);
            			checkCommonError(errorCode, msg);
            		}
                	
                }
                	break;
            }
        }
    };
    /**
     * Highlights one filter button: 1 is sex, 2 the lower age, 3 the upper age, 4 the category,
     * and 0 resets. Cases 1 to 4 turn every label black, then colour the chosen label and its
     * indicator view with common_bg and give that button the green focus background.
     */
    private void setSelectIndicator(int position)
    {
    	switch(position)
    	{
    		// Case 0 only puts all four backgrounds back to gray; text colours and indicator views
    		// keep their last state until a case from 1 to 4 runs.
    		case 0:
    		{
    			spinner_age_small.setBackgroundResource(R.drawable.spinner_bg_gray_normal);
				spinner_age_big.setBackgroundResource(R.drawable.spinner_bg_gray_normal);
				spinner_sex.setBackgroundResource(R.drawable.spinner_bg_gray_normal);
				spinner_medicine_category.setBackgroundResource(R.drawable.spinner_bg_gray_normal);
    		}
    		break;
    		case 1:
    		{
    			spinner_age_small.setTextColor(getResources().getColor(R.color.black));
				spinner_age_big.setTextColor(getResources().getColor(R.color.black));
				spinner_sex.setTextColor(getResources().getColor(R.color.black));
				spinner_medicine_category.setTextColor(getResources().getColor(R.color.black));
				// Other buttons' backgrounds are not touched here; only case 0 puts them back to
				// gray.
				indicator_view1.setBackgroundColor(getResources().getColor(R.color.common_bg));
				spinner_sex.setTextColor(getResources().getColor(R.color.common_bg));
				spinner_sex.setBackgroundResource(R.drawable.spinner_bg_green_focus);
				
				indicator_view2.setBackgroundColor(getResources().getColor(R.color.transparent));
				indicator_view3.setBackgroundColor(getResources().getColor(R.color.transparent));
    		}
    			break;
    		// Both age buttons light indicator_view2, so cases 2 and 3 differ only in which button
    		// is coloured.
    		case 2:
    		{
    			spinner_age_small.setTextColor(getResources().getColor(R.color.black));
				spinner_age_big.setTextColor(getResources().getColor(R.color.black));
				spinner_sex.setTextColor(getResources().getColor(R.color.black));
				spinner_medicine_category.setTextColor(getResources().getColor(R.color.black));
				indicator_view1.setBackgroundColor(getResources().getColor(R.color.transparent));
				indicator_view2.setBackgroundColor(getResources().getColor(R.color.common_bg));
				spinner_age_small.setTextColor(getResources().getColor(R.color.common_bg));
				spinner_age_small.setBackgroundResource(R.drawable.spinner_bg_green_focus);
				indicator_view3.setBackgroundColor(getResources().getColor(R.color.transparent));
    		}
    			break;
    		case 3:
    		{
    			spinner_age_small.setTextColor(getResources().getColor(R.color.black));
				spinner_age_big.setTextColor(getResources().getColor(R.color.black));
				spinner_sex.setTextColor(getResources().getColor(R.color.black));
				spinner_medicine_category.setTextColor(getResources().getColor(R.color.black));
				indicator_view1.setBackgroundColor(getResources().getColor(R.color.transparent));
				indicator_view2.setBackgroundColor(getResources().getColor(R.color.common_bg));
				spinner_age_big.setTextColor(getResources().getColor(R.color.common_bg));
				spinner_age_big.setBackgroundResource(R.drawable.spinner_bg_green_focus);
				indicator_view3.setBackgroundColor(getResources().getColor(R.color.transparent));
    		}
    			break;
    		case 4:
    		{
    			spinner_age_small.setTextColor(getResources().getColor(R.color.black));
				spinner_age_big.setTextColor(getResources().getColor(R.color.black));
				spinner_sex.setTextColor(getResources().getColor(R.color.black));
				spinner_medicine_category.setTextColor(getResources().getColor(R.color.black));
				indicator_view1.setBackgroundColor(getResources().getColor(R.color.transparent));
				indicator_view2.setBackgroundColor(getResources().getColor(R.color.transparent));
				indicator_view3.setBackgroundColor(getResources().getColor(R.color.common_bg));
				spinner_medicine_category.setBackgroundResource(R.drawable.spinner_bg_green_focus);
				spinner_medicine_category.setTextColor(getResources().getColor(R.color.common_bg));
    		}
    			break;
    	}
    
    }

    /**
     * Shows the category list under the button, 11 dp lower, building it on first use.
     */
    protected void spinner_medicine_category_choose(View v) {
    	if(medicine_cate_pw!=null)
		{	
			medicine_cate_pw.showAsDropDown(v, 0, DensityUtil.dip2px(this, 11));
		}
		else
		{
			View myView = getLayoutInflater().inflate(R.layout.pop_order_list,null);
			ListView lv = (ListView)myView.findViewById(R.id.pop_order_list);
			lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			lv.setCacheColorHint(getResources().getColor(R.color.transparent));
			lv.setDrawingCacheBackgroundColor(getResources().getColor(R.color.transparent));
			lv.setSelector(R.color.transparent);
			lv.setAdapter(new BaseAdapter() {
				@Override
				public long getItemId(int position) {
					return position;
				}
				
				@Override
				public Object getItem(int position) {
					return medList[position];
				}
				
				@Override
				public int getCount() {
					return medList.length;
				}
				
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					// Rows are recycled: a row view is inflated only when none is passed in, and
					// the text is set on every call.
					if(null == convertView)
					{
						convertView = LayoutInflater.from(mContext).inflate(R.layout.item_member_cate_list, null);
					}
					
					CheckedTextView tv=(CheckedTextView)convertView.findViewById(R.id.checktextview);
					tv.setText(medList[position]);
					return convertView;
				}
			});
			
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (parent!=null) {
						Log.i(TAG, "position: "+position+"  id "+id);
					}
					// Dismissing fires the dismiss listener, which also runs
					// setSelectIndicator(0); the explicit call below repeats it.
					medicine_cate_pw.dismiss();
					spinner_medicine_category.setText(medList[position]);
					setSelectIndicator(0);
					cate=medList[position];
					// The catch-all row label is mapped to "全部", the value cate holds at start.
					if(cate.equals("全部用药")) cate="全部";
					// Unlike the sex popup, this sends a new query even when the same category is
					// picked again.
					getMemberList();
				}
			});
			medicine_cate_pw = new PopupWindow(myView);
			medicine_cate_pw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			// A fixed height of two thirds of the screen keeps the long list inside a window that
			// scrolls.
			medicine_cate_pw.setHeight(screenHeigh*2/3);
			medicine_cate_pw.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_list_bg));
			medicine_cate_pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					setSelectIndicator(0);
				}
			});
			// Focusable so the popup takes input; with a background drawable set, touching outside
			// it or pressing back closes it and runs onDismiss.
			medicine_cate_pw.setFocusable(true);
			medicine_cate_pw.showAsDropDown(v, 0, DensityUtil.dip2px(this, 11));
		}
	}

	/**
	 * Upper-bound picker: rows 0 to 98 show ages 1 to 99.
	 */
	protected void spinner_age_big_choose(View v) {
		if(medicine_age2_pw!=null)
		{	
			medicine_age2_pw.showAsDropDown(v, 0, DensityUtil.dip2px(this, 11));
		}else{
			
			View myView = getLayoutInflater().inflate(R.layout.pop_order_list,null);
			ListView lv = (ListView)myView.findViewById(R.id.pop_order_list);
			lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			lv.setCacheColorHint(getResources().getColor(R.color.transparent));
			lv.setDrawingCacheBackgroundColor(getResources().getColor(R.color.transparent));
			lv.setSelector(R.color.transparent);
			lv.setAdapter(new BaseAdapter() {
				@Override
				public long getItemId(int position) {
					// Ids and items are one above the position, so row 0 logs id 1 and stands for
					// age 1.
					return position+1;
				}
				
				@Override
				public Object getItem(int position) {
					return position+1;
				}
				
				@Override
				public int getCount() {
					return 99;
				}
				
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					if(null == convertView)
					{
						convertView = LayoutInflater.from(mContext).inflate(R.layout.item_member_cate_list, null);
					}
					
					CheckedTextView tv=(CheckedTextView)convertView.findViewById(R.id.checktextview);
					tv.setText(""+(position+1));
					return convertView;
				}
			});
			
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (parent!=null) {
						Log.i(TAG, "position: "+position+"  id "+id);
					}
					medicine_age2_pw.dismiss();
					spinner_age_big.setText(""+(position+1));
					// Row 30 gives age2 = 31; age1 is left unchanged here.
					age2=position+1;
					setSelectIndicator(0);
					getMemberList();
				}
			});
			medicine_age2_pw = new PopupWindow(myView);
			medicine_age2_pw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			medicine_age2_pw.setHeight(screenHeigh*2/3);
			medicine_age2_pw.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_list_bg));
			medicine_age2_pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					setSelectIndicator(0);
				}
			});
			medicine_age2_pw.setFocusable(true);
			medicine_age2_pw.showAsDropDown(v, 0, DensityUtil.dip2px(this, 11));
		}
	}

	/**
	 * Lower-bound picker with the same 99 rows as the upper one; a choice here can push the upper
	 * bound up.
	 */
	protected void spinner_age_small_choose(View v) {
		if(medicine_age1_pw!=null)
		{	
			medicine_age1_pw.showAsDropDown(v, 0, DensityUtil.dip2px(this, 11));
		}else{
			
			View myView = getLayoutInflater().inflate(R.layout.pop_order_list,null);
			ListView lv = (ListView)myView.findViewById(R.id.pop_order_list);
			lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			lv.setCacheColorHint(getResources().getColor(R.color.transparent));
			lv.setDrawingCacheBackgroundColor(getResources().getColor(R.color.transparent));
			lv.setSelector(R.color.transparent);
			lv.setAdapter(new BaseAdapter() {
				@Override
				public long getItemId(int position) {
					return position+1;
				}
				
				@Override
				public Object getItem(int position) {
					return position+1;
				}
				
				@Override
				public int getCount() {
					return 99;
				}
				
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					if(null == convertView)
					{
						convertView = LayoutInflater.from(mContext).inflate(R.layout.item_member_cate_list, null);
					}
					
					CheckedTextView tv=(CheckedTextView)convertView.findViewById(R.id.checktextview);
					tv.setText(""+(position+1));
					return convertView;
				}
			});
			
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (parent!=null) {
						Log.i(TAG, "position: "+position+"  id "+id);
					}
					medicine_age1_pw.dismiss();
					spinner_age_small.setText(""+(position+1));
					age1=position+1;
					int int_age_small=Integer.valueOf(spinner_age_small.getText().toString()).intValue();
					int int_age_big=Integer.valueOf(spinner_age_big.getText().toString()).intValue();
							
					
					// keep the upper bound above the newly chosen lower bound
					if(age1>age2)	
					{
						// With age2 at 40, picking row 49 gives age1 50, so age2 becomes 51 and
						// its button shows 51. Picking 99 sets age2 to 99 rather than 100, which
						// is outside the list. Equal bounds pass the check unchanged.
						age2=age1>98?99:age1+1;
						spinner_age_big.setText(""+age2);
					}
					setSelectIndicator(0);
					getMemberList();
				}
			});
			medicine_age1_pw = new PopupWindow(myView);
			medicine_age1_pw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			medicine_age1_pw.setHeight(screenHeigh*2/3);
			medicine_age1_pw.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_list_bg));
			medicine_age1_pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					setSelectIndicator(0);
				}
			});
			medicine_age1_pw.setFocusable(true);
			medicine_age1_pw.showAsDropDown(v, 0, DensityUtil.dip2px(this, 11));
		}
	}

	/**
	 * Sex picker with three rows; its height wraps the content because the list is short.
	 */
	protected void spinner_sex_choose(View v) {
			if(medicine_sex_pw!=null)
			{	
				medicine_sex_pw.showAsDropDown(v, 0, DensityUtil.dip2px(this, 11));
			}
			else
			{
				View myView = getLayoutInflater().inflate(R.layout.pop_order_list,null);
				ListView lv = (ListView)myView.findViewById(R.id.pop_order_list);
				lv.setDrawingCacheBackgroundColor(getResources().getColor(R.color.transparent));
				lv.setSelector(R.color.transparent);
				lv.setCacheColorHint(getResources().getColor(R.color.transparent));
				lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				lv.setAdapter(new BaseAdapter() {
					@Override
					public long getItemId(int position) {
						return position;
					}
					
					@Override
					public Object getItem(int position) {
						return sexlist.get(position);
					}
					
					@Override
					public int getCount() {
						return sexlist.size();
					}
					
					@Override
					public View getView(int position, View convertView, ViewGroup parent) {
						if(null == convertView)
						{
							convertView = LayoutInflater.from(mContext).inflate(R.layout.item_member_cate_list, null);
						}
						
						CheckedTextView tv=(CheckedTextView)convertView.findViewById(R.id.checktextview);
						tv.setText(sexlist.get(position));
						return convertView;
					}
				});
				
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if (parent!=null) {
							Log.i(TAG, "position: "+position+"  id "+id);
						}
						medicine_sex_pw.dismiss();
						spinner_sex.setText(sexlist.get(position));
						
						// map the shown label to the request value: female "0", male "1"
						String sexstr = spinner_sex.getText().toString();
						String cursex;
						// Any label other than 全部 and 女 maps to "1", so 男 gives "1".
						if(sexstr.equals("全部"))
							cursex="全部";
						else if(sexstr.equals("女"))
							cursex="0";
						else			
							cursex="1";
						// A query is sent only when the mapped value changes, so picking 男 twice
						// in a row sends one request.
						if(!cursex.equals(sex))
						{
							sex=cursex;
							getMemberList();
						}
						
					}
				});
				medicine_sex_pw = new PopupWindow(myView);
				medicine_sex_pw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				// Wrap-content height fits the three rows, unlike the two-thirds height of the
				// other popups.
				medicine_sex_pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
				medicine_sex_pw.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_list_bg));
				medicine_sex_pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						setSelectIndicator(0);
					}
				});
				medicine_sex_pw.setFocusable(true);
				medicine_sex_pw.showAsDropDown(v, 0, DensityUtil.dip2px(this, 11));
			}
	}
    
}
