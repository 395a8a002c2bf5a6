package com.bupt.pharmacyclient.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.BDNotifyListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.PharmacyConstant;
import com.bupt.pharmacyclient.PharmacyConstantDef;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.activity.DragImageViewActivity;
import com.bupt.pharmacyclient.activity.MainActivity;
import com.bupt.pharmacyclient.activity.NoticeToSetActivity;
import com.bupt.pharmacyclient.activity.PharmacyMainActivity;
import com.bupt.pharmacyclient.event.ShowSlidingRightLayerEvent;
import com.bupt.pharmacyclient.media.Mediaplayer;
import com.bupt.pharmacyclient.model.IndexOrderInfo;
import com.bupt.pharmacyclient.model.PatientHuanxinMapData;
import com.bupt.pharmacyclient.request.BuptRequestErrListener;
import com.bupt.pharmacyclient.request.BuptRequestErrorCode;
import com.bupt.pharmacyclient.request.BuptRequestFactory;
import com.bupt.pharmacyclient.request.BuptRequestListener;
import com.bupt.pharmacyclient.request.BuptRequestParamFactory;
import com.bupt.pharmacyclient.request.RequestManager;
import com.bupt.pharmacyclient.request.httpErrorHelper;
import com.bupt.pharmacyclient.util.DateUtil;
import com.bupt.pharmacyclient.util.LogUtil;
import com.bupt.pharmacyclient.util.NetworkChecker;
import com.bupt.pharmacyclient.util.NotificationUtil;
import com.bupt.pharmacyclient.util.StringUtil;
import com.bupt.pharmacyclient.weidget.DialogFactory;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import net.tsz.afinal.FinalDb;

public final class GrabOrderFragment extends BaseFragment implements OnClickListener, OnPreparedListener,OnCompletionListener,OnErrorListener{

    private static final String TAGMSG = "HUANXIN";
	private static final String TAG = GrabOrderFragment.class.getSimpleName();
	
    //UI
    private TextView grab_title,consult_title;
	private TextView tv_right_action;
	private View layer_fl;
	private View index_topPanel;
	private TextView topPanel_date,topPanel_week,topPanel_totalNum,topPanel_onTime,time_unit;
	private Button bottomPanel_listenBtn;
	private ImageView loadingBtn;
	private TextView timeCountView;//抢单倒计时
	private TextView timeOrderShowCountView;//接单展示倒计时
	private View loading_bar;
	private LayoutInflater inflater;

	//按钮状态
	private final int status_default = 0;
    private final int status_auscultation  = 1;
	private final int status_admissions = 2;
	private final int status_grabable = 5;
	private final int status_quote_price = 6;
	private final int status_quote_price_finished = 7;
	private final int status_admissions_suc = 3;
	private final int status_admissions_failed = 4;
	
	private int mBottomBtnStatus = status_default;
	
	private boolean isOrdering = false;


	//听诊
	private LinearLayout index_centerPanel;
	private View voice_panel;
	private TextView voice_length,order_discription,distance;
	private View distance_li;
	private ImageView icon_voice,icon_call,icon_pic;
	private TextView text_detail;//文字问诊
	private View pic_panel,alert_notnet,qiahaoattention;//图片问诊
	private Mediaplayer audioMedia;
	private AnimationDrawable grabOrderCircleAni,soundSignPlayAni ;
	
	//Dialog
	private Dialog alertLocationFailDialog,alertNoNetConnectedDialog, offlineDialog, giveupThisOrderDialog,
			closeCureDialog, logintimeoutDialog, notaprovedDialog;
	
	//轮询时间
	private final int MAX_SHOW_TIME = 10;
    private final int MAX_SHOW_TIME_MIll = 10 * 1000;
	private int mShowOrderWaitTime = MAX_SHOW_TIME;
	private final int MAX_WAIT_TIME = 20;
	private final int MAX_WAIT_TIME_MIll = 20 * 1000;
	private final int FailLocationCation_TIME = 2000; //定位失败显示时间


	private int mShowWaitTime = MAX_WAIT_TIME;
	private boolean isSounded = false;

	private long mTotalTimeCount;
	private Timer timerTotal, timerCheckNetConnectionTimeOut;

	private CountDownTimer mCountDownTimer, mOrderShowCountDownTimer,ScreenOFFtoOFFLINE = new CountDownTimer(5 * 60 * 1000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {
			closeCure();
			offline();
		}
	};
	
	private double lat, lon;
	private final static int defaultLocationScan = 5 * 1000;
	
	
	//地图
	private LocationClient mLocationClient;
	private LocationClientOption mLocationOption;
	private long lastest;
	protected NotificationUtil notification;
	
	//常量
	private static final int DO_ADMISSIONS_END = 10004;
	private static final int DO_CLOSE_CURE_END = 10005;
	private static final int DO_FINISH_ORDER_END = 10006;
	private static final int ForceOFFLINE = 10011;
	private static final int GiveUpMedicineEnd = 33;
	private static final int GET_ORDER_END = 10003;
	private static final int SetNetWork = 23;
	private static final int REFRESH_TOTAL_TIME = 10001;
	private static final int ON_LINE_END = 10002;
	public static boolean isOnLine = false;
	
	//context
	private Context mContext;
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				Log.d("mark","网络状态已经改变");  connectivityManager= (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
				 info = connectivityManager.getActiveNetworkInfo();   
				if(info != null && info.isAvailable()) {	    
					String name = info.getTypeName();	   
					Log.d("mark", "当前网络名称："+name + " info "+info.toString());
					alert_notnet.setVisibility(View.GONE);
					
				} else {
					 
					alert_notnet.setVisibility(View.VISIBLE);	   
					Log.d("mark", "没有可用网络")    ;
					alertOfflineDialog();
		    		handler.sendEmptyMessage(ForceOFFLINE);
				}    
			}
		} 
	};  

	 private ConnectivityManager connectivityManager;    
	 private NetworkInfo info;

	private Handler handler = new Handler(){
		 
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case  GiveUpMedicineEnd:{
				boolean isSuccess = msg.getData().getBoolean(REQUEST_RESULT);
				String msgStr = msg.getData().getString(REQUEST_ERROR_MSG);
					if (isSuccess) {
						mToast.makeText("已忽略");
						startLoadOrder();

					} else {
						mToast.makeText(msgStr);
						
						int errorCode = msg.getData().getInt(REQUEST_ERROR_CODE);
						checkCommonError(errorCode,msg);
						
						break;
					}
				}
				break;
			case REFRESH_TOTAL_TIME:
				mTotalTimeCount += 1;
				AppSharedPreferencesHelper.setTotalOnLineTime(mTotalTimeCount);
				refreshTotalTimeView();
				break;
				
			case ForceOFFLINE:
				closeCure();
				offline();
				break;
				
			case ON_LINE_END:
				loading_bar.setVisibility(View.GONE);
				isOnLine = msg.getData().getBoolean(REQUEST_RESULT);
				if (msg.getData().getBoolean(REQUEST_RESULT)) {
					mToast.makeText(R.string.hospitalize_suc);
					showCancelOrderOrGiveUpOrderAction(true);
					countOnlineTime();
					startLoadOrder();
				} else {
					int errorCode = msg.getData().getInt(REQUEST_ERROR_CODE);
					checkCommonError(errorCode,msg);
					break;
				}
				break;
				
			case GET_ORDER_END:
				if((System.currentTimeMillis()-lastest)/1000<=5*60*1000){
					lastest = System.currentTimeMillis();
					
				}
				showCancelOrderOrGiveUpOrderAction(false);
				if (msg.getData().getBoolean(REQUEST_RESULT)) {
	        		if(!((PharmacyMainActivity)mActivity).isCurrentUsercase()){
	        			mToast.makeText(R.string.auscultation_suc);
	        		}
        			mBottomBtnStatus =status_admissions;
        	        loadingBtn.setVisibility(View.GONE);
					stopGrabOrderCircleAnim();

					startShowOrderCountAndRefreshView();
					bottomPanel_listenBtn.setClickable(true);
					
	        			if(mIndexOrderInfo!=null){
	        				Log.i(TAG, "mIndexOrderInfo: "+mIndexOrderInfo.toString());
	        				int orderType = mIndexOrderInfo.getOrder_type();
	        				if(orderType == 1){
								int voicelength = mIndexOrderInfo.getVoice_length();
								if(voicelength >20){
		                			mShowWaitTime = voicelength;
								}else{
									mShowWaitTime = 20;
								}
							}else{
			        			mShowWaitTime = MAX_WAIT_TIME;
							}
		        		}
	        		
	        		index_topPanel.setVisibility(View.GONE);
					index_centerPanel.setVisibility(View.VISIBLE);
					index_centerPanel.removeAllViews();

					
					//弹出系统通知
					if(!((PharmacyMainActivity)mActivity).isCurrentUsercase()){
						if(mIndexOrderInfo != null){
							notification.notifyDefaultNotification();
							Timer notif_cancel = new Timer();
								notif_cancel.schedule(new TimerTask() {
								@Override
								public void run() {
									notification.removeNotification();
								}
							}, 20000000L);
						}
					}
					
					//响声提醒
					if(((PharmacyMainActivity)mActivity).isCurrentUsercase()){
					Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
					Ringtone r = RingtoneManager.getRingtone(mActivity.getApplicationContext(), notification);
					if(r != null){
						r.play();
					}
					}
					
					if(mIndexOrderInfo != null){
					int orderType = mIndexOrderInfo.getOrder_type();
					if(orderType == 1){
						View view = inflater.inflate(R.layout.voice_panel_layout, null);
						voice_panel = view.findViewById(R.id.voice_panel);
						voice_panel.setOnClickListener(GrabOrderFragment.this);
						voice_length = (TextView) view.findViewById(R.id.voice_length);
						distance = (TextView) view.findViewById(R.id.distance);
						distance_li = view.findViewById(R.id.distance_li);
						icon_voice = (ImageView) view.findViewById(R.id.icon_voice);
						icon_call = (ImageView) view.findViewById(R.id.icon_call);
						icon_call.setOnClickListener(GrabOrderFragment.this);
						index_centerPanel.addView(view);
						voice_length.setText(mIndexOrderInfo.getVoice_length() + "''");
						if(((PharmacyMainActivity)mActivity).isCurrentUsercase()&&!isSounded)
							playSound(mIndexOrderInfo.getVoice_url());
					}else if(orderType == 3){
					     Log.d(TAG, "订单内容为图片，显示图片");
					     View view = inflater.inflate(R.layout.pic_panel_layout, null);
					     icon_pic = (ImageView) view.findViewById(R.id.icon_pic);
					     distance = (TextView) view.findViewById(R.id.distance);
					     distance_li = view.findViewById(R.id.distance_li);
					     icon_call = (ImageView) view.findViewById(R.id.icon_call);
					     icon_call.setOnClickListener(GrabOrderFragment.this);
					     icon_pic.setImageBitmap(BitmapFactory.decodeFile(mIndexOrderInfo.getPic_url()));
					     icon_pic.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(getActivity(),DragImageViewActivity.class);
								intent.putExtra("imageurl", mIndexOrderInfo.getPic_url());
								Log.i(TAG, "单击事件  进入浏览图片  mIndexOrderInfo.getPic_url:  " 
										+ mIndexOrderInfo.getPic_url() + "进入DragImageViewActivity");
								startActivity(intent);
							}
						});
					     index_centerPanel.addView(view);
					     index_centerPanel.invalidate();
					}else if(orderType == 2){
						View view = null;
						if(mIndexOrderInfo.getContent().length()>14){
							 view = inflater.inflate(R.layout.text_many_panel_layout, null);
						}else{
							view = inflater.inflate(R.layout.text_litle_panel_layout, null);
						}
						text_detail = (TextView) view.findViewById(R.id.text_detail);
						distance = (TextView) view.findViewById(R.id.distance);
						distance_li = view.findViewById(R.id.distance_li);
						icon_call = (ImageView) view.findViewById(R.id.icon_call);
						icon_call.setOnClickListener(GrabOrderFragment.this);
						text_detail.setText(mIndexOrderInfo.getContent());
						index_centerPanel.addView(view);
					}else{
						LogUtil.e("have no this type: "+orderType);
					}
					//接单成功前不能打电话
					icon_call.setClickable(false);
					icon_call.setImageResource(R.drawable.panel_call_unclickable);
					
					distance.setText(getDistanceStr(mIndexOrderInfo.getDistance()));
					}
				} else {
					int errorCode = msg.getData().getInt(REQUEST_ERROR_CODE);
					checkCommonError(errorCode,msg);
					break;
				}
				break; 
				
			case DO_ADMISSIONS_END:{
				loading_bar.setVisibility(View.GONE);
	        	
	        	if (msg.getData().getBoolean(REQUEST_RESULT)) {
	        		mToast.makeText(R.string.do_admissions_suc);
	        		int orgNum =AppSharedPreferencesHelper.getTotalOrderCount();
					int newNum  = orgNum + 1;
					AppSharedPreferencesHelper.setTotalOrderCount(newNum);
					topPanel_totalNum.setText(String.valueOf(newNum));
					
					mBottomBtnStatus = status_admissions_suc;
					Log.i(TAG, "接单已经成功   页面");
        			bottomPanel_listenBtn.setClickable(true);
        			Log.i(TAG, "top_order_panel.setLayoutParams");
        			
        			bottomPanel_listenBtn.setBackgroundResource(R.drawable.button_circle_green_selector);
        			bottomPanel_listenBtn.setText(R.string.admissions_suc);
        			timeCountView.setVisibility(View.GONE);
        			
        			//开始显示电话按钮
        			icon_call.setClickable(true);
					icon_call.setImageResource(R.drawable.btn__panel_call);
	        	 		
        		}else {
        			if( msg.getData().getInt(REQUEST_ERROR_CODE) == -3){
        				mBottomBtnStatus = status_admissions_failed;
        			
        				notaprovedDialog = DialogFactory.getDialogFactory().showCommonWithCancelableDialog(
        						mActivity, getString(R.string.notapprovedDialog_tips),
        						getString(R.string.common_cancel), getString(R.string.common_ok),
        						new DialogInterface.OnCancelListener() {
									@Override
									public void onCancel(
											DialogInterface dialog) {
										Log.e(TAG, "DialogInterface   onCancel");
										dialog.dismiss();
										notaprovedDialog = null;
										startLoadOrder();
									}
								},new View.OnClickListener() {
        							
        							@Override
        							public void onClick(View v) {
        								notaprovedDialog.dismiss();
        								notaprovedDialog = null;
        								startLoadOrder();
        							}
        						}, new View.OnClickListener() {
        							
        							@Override
        							public void onClick(View v) {
        								notaprovedDialog.dismiss();
        								notaprovedDialog = null;
        								startLoadOrder();
        							}
        						}, 0, R.color.dialog_btn_green);
        			}else{
        				mBottomBtnStatus = status_admissions_failed;
	      		        bottomPanel_listenBtn.setClickable(true);
	        	        bottomPanel_listenBtn.setText(R.string.admissions_suc);
	        	        bottomPanel_listenBtn.setBackgroundResource(R.drawable.button_circle_red_selector);
	        	        
	        	        bottomPanel_listenBtn.setText(R.string.admissions_failed);
	        	        msg.getData().getInt(REQUEST_ERROR_CODE);
        				}
        			}
				}
				break;
			case DO_CLOSE_CURE_END:{
				loading_bar.setVisibility(View.GONE);
        		isOnLine = false;
        		mBottomBtnStatus = status_default;
        		index_topPanel.setVisibility(View.VISIBLE);
        		
        	        bottomPanel_listenBtn.setClickable(true);
        	        bottomPanel_listenBtn.setBackgroundResource(R.drawable.button_circle_green_selector);
        	        bottomPanel_listenBtn.setText(R.string.hospitalize);
        	        stopGrabOrderCircleAnim();
        	        loadingBtn.setVisibility(View.GONE);
					if(timerTotal != null){
						timerTotal.cancel();
						timerTotal = null;
					}
					
					if(mCountDownTimer!=null){
						mCountDownTimer.cancel();
					}
				}
	        	break;
			case DO_FINISH_ORDER_END: {// 审核接口 完成订单
				loading_bar.setVisibility(View.GONE);
				if (msg.getData().getBoolean(REQUEST_RESULT)) {
					mToast.makeText(R.string.order_checked_suc);
					startLoadOrder();
				} else {
					mToast.makeText(R.string.order_checked_failed);
					int errorCode = msg.getData().getInt(REQUEST_ERROR_CODE);
					checkCommonError(errorCode,msg);
				}
				break;
			}
		}
		 
	}};
    
	@Override
	public void onAttach(Activity activity) {
		Log.d(TAG, "onAttach ");
		mContext = activity;
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate ");
		super.onCreate(savedInstanceState);
		
		 //注册一个事件接收器
		EventBus.getDefault().register(this);
		
	    notification = new NotificationUtil(mActivity);
	    
	    fb = FinalDb.create(mActivity);
	    List<PatientHuanxinMapData> list = fb.findAll(PatientHuanxinMapData.class);
	    for (PatientHuanxinMapData patientHuanxinMapData : list) {
	       Log.i(TAG,"DB All "+ patientHuanxinMapData.toString());
		}
	    registerListener();
	    
        SharedPreferences settings = mActivity.getSharedPreferences("showimagelist",Context.MODE_PRIVATE);
		boolean isShowedList = settings.getBoolean("isImageListShowed", false);
		if(isShowedList){
		        SharedPreferences noticeSettings = mActivity.getSharedPreferences("NoticeNetSet", Context.MODE_PRIVATE);
		        boolean isShowed = noticeSettings.getBoolean("isShowed", false);
		        if(!isShowed){
		        Log.i(TAG, "Build.BOARD.contains  Huawei");
				 	    	Intent intent = new Intent(mActivity,NoticeToSetActivity.class);
				 	    	startActivity(intent);
				 	    	noticeSettings.edit().putBoolean("isShowed", true).commit();
		        }
				}
		}

	
	@Override
	public void onDestroyView() {
		Log.d(TAG, "onDestroyView ");
		super.onDestroyView();
	}
	@Override
	public void onDetach() {
		Log.d(TAG, "onDetach ");
		super.onDetach();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		Log.d(TAG, "onHiddenChanged ");
		super.onHiddenChanged(hidden);
	}


	@Override
	public void onStart() {
		Log.d(TAG, "onStart ");
		if(notification != null){
			notification.removeNotification();
			
		}
			
		super.onStart();
	}


	@Override
	public void onStop() {
		Log.d(TAG, "onStop ");
		EMChatManager.getInstance().getChatOptions().setShowNotificationInBackgroud(true);

		super.onStop();
	}
	@Override
	public void onResume() {
		Log.d(TAG, "onResume ");

		super.onResume();
		if(mIndexOrderInfo != null&&mIndexOrderInfo.getOrder_type()==1&&((PharmacyMainActivity)mActivity).isCurrentUsercase()&&!isSounded){
			playSound(mIndexOrderInfo.getVoice_url());
		}
		refreshNotReadMsgCount();
		EMChatManager.getInstance().getChatOptions().setShowNotificationInBackgroud(false);
	} 
	
	
	  public void refreshNotReadMsgCount(){
		  int count =  EMChatManager.getInstance().getUnreadMsgsCount();
	       if(count>0){
	    	   consult_info_count.setVisibility(View.VISIBLE);
	    	   consult_info_count.setText(String.valueOf(count));
	       	}else if(count == 0){
	       		consult_info_count.setVisibility(View.INVISIBLE);
	       	}
	  }

	@Override
	public void onPause() {
		Log.d(TAG, "onPause ");
		super.onPause();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestroy ");
        stopLocation();
       
        unregesterNetWorkStatus();
        
        RequestManager.cancelAll(this);
        
		EventBus.getDefault().unregister(this);
		EMChatManager.getInstance().resetAllUnreadMsgCount();
		
		if(timerTotal != null){
			timerTotal.cancel();
		}
		
		if(mCountDownTimer!=null){
			mCountDownTimer.cancel();
		}
		// no delayed poll or screen-off check outlives the screen
		handler.removeCallbacksAndMessages(null);
		if (timerCheckNetConnectionTimeOut != null) {
			timerCheckNetConnectionTimeOut.cancel();
		}
		
		mContext.unregisterReceiver(receiver);
		
		unregisterListener();

	}
	
	//UI
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Log.d(TAG, "onCreateView ");
		View v = inflater.inflate(R.layout.activity_doctor_index, container,
				false);
		this.inflater = inflater;
		initTitle(v);
		initView(v);
		initBDLocation();
		regesterNetWorkStatus();
		
		receiver = new NewMessageBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter(
		EMChatManager.getInstance().getNewMessageBroadcastAction());
		intentFilter.setPriority(4);
		mContext.registerReceiver(receiver, intentFilter);
		
		EMChat.getInstance().setAppInited();
		consult_info_count.setVisibility(View.INVISIBLE);
		return v;
	}
	
	private void regesterNetWorkStatus(){
		IntentFilter mFilter = new IntentFilter();    
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);  
        mActivity.registerReceiver(mReceiver, mFilter);
	}
	
	private void unregesterNetWorkStatus(){
       mActivity.unregisterReceiver(mReceiver); 
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	private void initTitle(View v){
		grab_title = (TextView) v.findViewById(R.id.grab_title);
		consult_title = (TextView) v.findViewById(R.id.consult_title);
		grab_title.setOnClickListener(new OnClickListener() {
		
			@Override
			public void onClick(View v) {
				
			}
		});
		
		
		tv_right_action = (TextView) v.findViewById(R.id.tv_right_action);
		consult_info_count = (TextView) v.findViewById(R.id.consult_info_count);
		consult_info_count.setVisibility(View.INVISIBLE);
		LinearLayout title_left_ll = (LinearLayout) v.findViewById(R.id.title_left_ll);
		
		title_left_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				((PharmacyMainActivity)getActivity()).showLeft();
			}
		});
		ImageView titleLogo = (ImageView) v.findViewById(R.id.title_logo);
		consult_title.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			     Intent chatintent = new Intent(mContext,MainActivity.class);
				 startActivity(chatintent);
			}
		});
	}
	public  void onEventMainThread(ShowSlidingRightLayerEvent event) {
		layer_fl.setVisibility(event.isShow ? View.VISIBLE : View.GONE);
	}
	
	private void initView(View v){
		layer_fl = v.findViewById(R.id.layer_fl);
		layer_fl.setOnClickListener(this);
		index_topPanel = v.findViewById(R.id.index_topPanel);
		index_centerPanel = (LinearLayout) v.findViewById(R.id.index_centerPanel);
		topPanel_date = (TextView) v.findViewById(R.id.topPanel_date);
        topPanel_week = (TextView) v.findViewById(R.id.topPanel_week);
        topPanel_totalNum = (TextView) v.findViewById(R.id.topPanel_totalNum);
        topPanel_onTime = (TextView) v.findViewById(R.id.topPanel_onTime);
        time_unit = (TextView) v.findViewById(R.id.time_unit);
        bottomPanel_listenBtn = (Button) v.findViewById(R.id.bottomPanel_listenBtn);
        loadingBtn = (ImageView) v.findViewById(R.id.loadingBtn);
        timeCountView = (TextView) v.findViewById(R.id.timeCountView);
        timeOrderShowCountView = (TextView) v.findViewById(R.id.timeOrderShowCountView);
        loading_bar = v.findViewById(R.id.loading_bar);
        alert_notnet = v.findViewById(R.id.alert_notnet);
        alert_notnet.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startSetNetwork();
			}
		});
        
        mTotalTimeCount = AppSharedPreferencesHelper.getTotalOnLineTime();
        Date curDate = new  Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        topPanel_date.setText(formatter.format(curDate));
        
       
        SimpleDateFormat dateFm = new SimpleDateFormat("EEEE");
        topPanel_week.setText(dateFm.format(curDate));
        topPanel_totalNum.setText(String.valueOf(AppSharedPreferencesHelper.getTotalOrderCount()));
        bottomPanel_listenBtn.setOnClickListener(this);

        refreshTotalTimeView();
        
        mOrderShowCountDownTimer = new CountDownTimer(MAX_SHOW_TIME_MIll,1000) {
             
			@Override
			public void onTick(long millisUntilFinished) {
				mShowOrderWaitTime--;
				timeOrderShowCountView.setText(String.valueOf(mShowOrderWaitTime));
			}
			
			@Override
			public void onFinish() {
				startGrabableOrderToGrab();
			}
		};
		
        
        mCountDownTimer = new CountDownTimer(MAX_WAIT_TIME_MIll,1000) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				mShowWaitTime--;
				timeCountView.setText(String.valueOf(mShowWaitTime));
			}
			
			@Override
			public void onFinish() {
				if(mIndexOrderInfo != null && mIndexOrderInfo.getOrder_type()==1){
					stopSound();
					//清空订单
					mIndexOrderInfo = null;
				}
				startLoadOrder();
			}
		};

	}
	
	   private void showCancelOrderOrGiveUpOrderAction(boolean isCloseCure){
		    tv_right_action.setVisibility(View.VISIBLE);
		    if(isCloseCure){
		    tv_right_action.setText(getResources().getString(R.string.close_cure));
		    tv_right_action.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					alertCloseCureDialog();
				}
			});
		    }else{
		    tv_right_action.setText(getResources().getString(R.string.ignore));
		    tv_right_action.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					giveupThisOrder();
				}
			});
		    }
	    }
	
	private void countOnlineTime(){
		timerTotal = new Timer();
        timerTotal.schedule(new TimerTask() {  
  
            @Override  
            public void run() {  
                //直接向Handler发送code,不需要send和post两个方法同时使用
            	handler.obtainMessage(REFRESH_TOTAL_TIME).sendToTarget();  
            }  
        }, 1,1 * 60 * 1000);
	}
	
	private void refreshTotalTimeView(){
		if(mTotalTimeCount >=60){
       	 topPanel_onTime.setText(String.valueOf(mTotalTimeCount / 60));
            time_unit.setText("小时");
       	 }else{
       		 topPanel_onTime.setText(String.valueOf(mTotalTimeCount));
       		 time_unit.setText("分钟"); 
       	 }
	}
	
	private IndexOrderInfo mIndexOrderInfo;

	private TextView consult_info_count;
	private NewMessageBroadcastReceiver receiver;
	private FinalDb fb;
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.bottomPanel_listenBtn:if(mBottomBtnStatus == status_default){
			if(! NetworkChecker.isConnectingToInternet(mActivity)){
				showAlartNetWorkFail();
				return;
			}
			
			if(lat!=0.0&&lon!=0.0){
				
				if(loading_bar.getVisibility() == View.VISIBLE){
					loading_bar.setVisibility(View.INVISIBLE);
					LocateCount = 0;
				}
				onLine(lat, lon);
				return;
			}
			loading_bar.setVisibility(View.VISIBLE);
			if(LocateCount >3){
				showAlartLocationFail();
				return;
			}
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					Log.i(TAG, "bottomPanel_listenBtn.performClick: "+LocateCount);
					if(LocateCount == 4){
						mToast.makeText("定位失败,请稍后重试!");
						loading_bar.setVisibility(View.GONE);
					}else{
					   bottomPanel_listenBtn.performClick();
					}
				}
			}, 3000);
			reStartLocation();
			LocateCount++;
		}else if(mBottomBtnStatus == status_auscultation){
				
		}else if(mBottomBtnStatus == status_admissions){

		}else if(mBottomBtnStatus == status_admissions_suc){
			if(mIndexOrderInfo != null){
				gotoFinishOrder(mIndexOrderInfo.getOrder_id());
			}else{
				LogUtil.e("mIndexorderInfo is null");
			}
		}else if(mBottomBtnStatus == status_admissions_failed){
    	        startLoadOrder();
		}else if(mBottomBtnStatus == status_grabable){
			mCountDownTimer.cancel();
			timeCountView.setVisibility(View.GONE);
			gotoAdmissions(mIndexOrderInfo.getOrder_id());
		}
						
			break;
		
		case R.id.layer_fl:
			((PharmacyMainActivity)getActivity()).showLeft();
			break;
			
			case R.id.icon_call:
				if(StringUtil.isEmpty(resPaientPhone)){
					mToast.makeText(R.string.phone_num_is_null);
				}else{
					Intent intent = new Intent(); 
					intent.setAction(Intent.ACTION_CALL); 
					intent.setData(Uri.parse("tel:"+resPaientPhone));
					startActivity(intent);
				}
				break;
				
			case R.id.voice_panel:
			    	if(mIndexOrderInfo != null){
			    		playSound(mIndexOrderInfo.getVoice_url());
			    }else{
			    	LogUtil.e("mindexOrderInfo is null");
			    }    
		    break;
			
	    	default:break;
	    	
		}
		
	}
	
	private int LocateCount=0;
	
	private void showAlartLocationFail(){
		if(alertLocationFailDialog!=null){
			alertLocationFailDialog.show();
		}else{
			alertLocationFailDialog = DialogFactory.getDialogFactory().showCationDialog(
	     			mActivity,null,0);
		} 
		
		CountDownTimer timer = new CountDownTimer(FailLocationCation_TIME, 1000) {
		     @Override
		     public void onTick(long millisUntilFinished) {
		     }

		     @Override
		     public void onFinish() {
		    	 if(alertLocationFailDialog != null & alertLocationFailDialog.isShowing()){
		    		 alertLocationFailDialog.dismiss(); 
		    	 }
		    	 
		     }
		  };
		  timer.start();
	}
	
	
	/**
	 * 开始处于等待抢单状态
	 */
	protected void startGrabableOrderToGrab() {
		mOrderShowCountDownTimer.cancel();
		mShowOrderWaitTime = MAX_SHOW_TIME;
		mBottomBtnStatus = status_grabable;
		bottomPanel_listenBtn.setClickable(true);
		bottomPanel_listenBtn.setText(R.string.grabnow);
		bottomPanel_listenBtn.setBackgroundResource(R.drawable.button_circle_red_selector);
		timeCountView.setVisibility(View.VISIBLE);
		timeOrderShowCountView.setVisibility(View.GONE);
		if(mIndexOrderInfo != null ){
			int orderType = mIndexOrderInfo.getOrder_type();
		if(orderType == 1){
			
			int voicelength = mIndexOrderInfo.getVoice_length();
			
			if(voicelength >20){
    			mShowOrderWaitTime = voicelength;
			}else{
				mShowOrderWaitTime = MAX_SHOW_TIME;
			}
		}else{
			mShowOrderWaitTime = MAX_SHOW_TIME;
		}
		}
		mShowWaitTime = MAX_WAIT_TIME;
		mCountDownTimer.start();
		
	}

	private void quitCurOrderToGrabOrdering(){
		mBottomBtnStatus = status_auscultation;
		startLoadOrder();
	}
	
	/**
	 * 开始展示抢单信息
	 */
	protected void startShowOrderCountAndRefreshView() {
		showCancelOrderOrGiveUpOrderAction(false);
		mBottomBtnStatus =status_admissions;
		bottomPanel_listenBtn.setClickable(false);
		bottomPanel_listenBtn.setText(getResources().getString(R.string.grabordering));
		bottomPanel_listenBtn.setBackgroundResource(R.drawable.button_circle_grey_selector);
		timeOrderShowCountView.setVisibility(View.VISIBLE);
		timeCountView.setVisibility(View.GONE);		
		mOrderShowCountDownTimer.start();
		
	}

	/**
	 * 距离计算
	 * @param distance
	 * @return
	 */
	protected String getDistanceStr(int distance) {
		  String s = null;
          if(distance < 1000){
 	         s = String.valueOf(distance) + "米";
  	    }else{
  	    	DecimalFormat df = new DecimalFormat(".#");
  	    	s = df.format(distance / 1000.0) + "千米";
  	    }
		return s;
	}

	/**
	 * 恢复等待订单的界面状态
	 */
	private void startLoadOrderInitStutas() {
		loading_bar.setVisibility(View.GONE);
		mBottomBtnStatus = status_auscultation;
		bottomPanel_listenBtn.setClickable(false);
		bottomPanel_listenBtn.setText(R.string.auscultation);
    	bottomPanel_listenBtn.setBackgroundResource(R.drawable.button_circle_green_selector);
    	timeCountView.setVisibility(View.GONE);
    	loadingBtn.setVisibility(View.VISIBLE);
		initAndStartGrabOrderCircleAni();

		index_topPanel.setVisibility(View.VISIBLE);
		index_centerPanel.setVisibility(View.GONE);
	}
	
	
	/**
	 * 开始抢单 界面刷新
	 */
	private void startLoadOrder() {
		mCountDownTimer.cancel();
		mShowOrderWaitTime = MAX_SHOW_TIME;
		mShowWaitTime = MAX_WAIT_TIME;
		mOrderShowCountDownTimer.cancel();
		timeCountView.setVisibility(View.GONE);
		timeOrderShowCountView.setVisibility(View.GONE);
		showCancelOrderOrGiveUpOrderAction(true);
		loading_bar.setVisibility(View.GONE);
		mBottomBtnStatus = status_auscultation;
		bottomPanel_listenBtn.setClickable(false);
		bottomPanel_listenBtn.setText(R.string.auscultation);
    	bottomPanel_listenBtn.setBackgroundResource(R.drawable.button_circle_green_selector);
    	timeCountView.setVisibility(View.GONE);
    	index_centerPanel.setVisibility(View.GONE);
    	loadingBtn.setVisibility(View.VISIBLE);
		initAndStartGrabOrderCircleAni();
		index_topPanel.setVisibility(View.VISIBLE);
		index_centerPanel.setVisibility(View.GONE);
		stopSound();
		mIndexOrderInfo = null;
		getOrder();
	}
	
	private void initAndStartGrabOrderCircleAni(){
		if(grabOrderCircleAni == null){
			grabOrderCircleAni = (AnimationDrawable) getResources().getDrawable(R.drawable.ani_rotate_circle);
		}
		loadingBtn.setImageDrawable(grabOrderCircleAni);
		grabOrderCircleAni.setCallback(loadingBtn);
		grabOrderCircleAni.setVisible(true, true);
		grabOrderCircleAni.start();
	}
	
	private void stopGrabOrderCircleAnim(){
		if(grabOrderCircleAni != null){
			if(grabOrderCircleAni.isRunning()){
				grabOrderCircleAni.stop();
				loadingBtn.setImageResource(R.drawable.animation1);
			}
		}
	}
	
	
	private void stopSoundSignAnim(){
		if(soundSignPlayAni != null){
			if(soundSignPlayAni.isRunning()){
				soundSignPlayAni.stop();
				icon_voice.setImageResource(R.drawable.ico_broadcast_three);
			}
		}
	}
	
	private void initSoundSignAnim(){
		if(soundSignPlayAni == null){
			soundSignPlayAni = (AnimationDrawable)getResources().getDrawable(R.drawable.voice_to_anim);
		}
		icon_voice.setImageDrawable(soundSignPlayAni);
		soundSignPlayAni.setCallback(icon_voice);
		soundSignPlayAni.setVisible(true, true);
		soundSignPlayAni.start();
	}
    
	
	/**
	 * 播放声音
	 * @param soundUrl
	 */
	private void playSound(String soundUrl){
		if(StringUtil.isEmpty(soundUrl)){
			mToast.makeText(R.string.voice_url_null);
		}
		else if(NetworkChecker.isNetworkConnected(mActivity)){
			if(audioMedia == null){
				try {
					audioMedia = new Mediaplayer(mActivity, soundUrl);
					audioMedia.setOnPreparedListerner(this);
					audioMedia.setOnCompleteListerner(this);
					audioMedia.setOnErrorListerner(this);
		            audioMedia.start();
		            isSounded = true;
		            initSoundSignAnim();
				} catch (Exception e) {
					mToast.makeText(e.getMessage());
					stopSoundSignAnim();
					if (audioMedia != null) {
						audioMedia.StopPlay();
					}
					audioMedia = null;
				}
		        LogUtil.i(TAG, "start play");
			  }else{
				  if(audioMedia.isPlaying()){
					  stopSoundSignAnim();
					  audioMedia.pause();
					  LogUtil.i(TAG, "pause play");
				  }
				  else{
					  audioMedia.ResumePlay();
					  initSoundSignAnim();
					  LogUtil.i(TAG, "resume play");
				  }
			  }
		} else{
			mToast.makeText("网络好像不通哦");
		}
	}
	
	private void startSetNetwork() {
		if (android.os.Build.VERSION.SDK_INT > 10) {
			startActivityForResult(new Intent(android.provider.Settings.ACTION_SETTINGS), SetNetWork);
		} else {
			startActivityForResult(new Intent(
					android.provider.Settings.ACTION_WIRELESS_SETTINGS), SetNetWork);
		}
	}
	
	
	private void stopSound(){
		if(audioMedia!=null){
			audioMedia.StopPlay();
			audioMedia = null;
		}
	}
	
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		stopSoundSignAnim();
		audioMedia = null;
	}
	@Override
	public void onPrepared(MediaPlayer mp) {
		audioMedia.startPlay();
	}
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		LogUtil.e(TAG, "play error : what : "+what+"-- extra : "+extra);
		stopSoundSignAnim();
		audioMedia = null;
		mToast.makeText(R.string.voice_play_error);
		return true;
	}    
    
    //getOrder
	private List<Long> getOrderTime = Collections.synchronizedList(new ArrayList<Long>()); 
	CountDownTimer timerGetOrderOffline = new CountDownTimer(5*60*1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
        	isOrdering = false;
        	Log.i(TAG, "GETORDER  timerGetOrderOffline onFinish: "+DateUtil.Y_M_D_H_M_S.format(new Date())+" isOrdering: "+isOrdering);
        }
	};
	private void getOrder(){
			getOrderTime.add(System.currentTimeMillis());
			isOrdering = true;
			Log.i(TAG, "GETORDER   startOrderOffline: "+DateUtil.Y_M_D_H_M_S.format(new Date())+" isOrdering: "+isOrdering);
			timerGetOrderOffline.start();
			ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory.buildGetOrderParam(lat, lon, AppSharedPreferencesHelper.getCurrentUid(),AppSharedPreferencesHelper.getCurrentAccount());
			executeRequest(BuptRequestFactory.getOrderRequest(jsonRequest, new BuptRequestListener() {
				@Override
				public void onResponse(JSONObject response) {
					Log.i(TAG, "GETORDER  onResponse: "+DateUtil.Y_M_D_H_M_S.format(new Date()));
					timerGetOrderOffline.cancel();
					if(isOnLine){
					Log.e(TAG, "response jsonObject: " + response.toString());
					int resposeCode = response.getIntValue("code");
					if(offlineDialog!=null&&offlineDialog.isShowing()){
						offlineDialog.dismiss();
					}
					int i = 1;
					Log.e(TAG, "response jsonObject: " + i++);
					if (resposeCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
						String content = response.getString("content");
						String orderId = response.getString("order_id");
						int type = response.getIntValue("type");
						int distance = response.getIntValue("distance");
						Log.e(TAG, "response jsonObject: " + i++);
						if (type == 1) {
							int voiceLength = response.getIntValue("voiceSecond");
							File file = new File(mActivity.getFilesDir(),"myVoice.amr");
							try {
								FileOutputStream oStream = new FileOutputStream(file);   
								oStream.write(Base64.decode(content,Base64.DEFAULT));
								oStream.flush();
								oStream.close();
								
								if(mIndexOrderInfo == null){
								   mIndexOrderInfo = new IndexOrderInfo();
							     }
								mIndexOrderInfo.setOrder_id(orderId);
								mIndexOrderInfo.setVoice_length(voiceLength);
								mIndexOrderInfo.setOrder_type(1);
								mIndexOrderInfo.setVoice_url(file.getAbsolutePath());
								
							} catch (Exception e) {
								e.printStackTrace();
								LogUtil.i(e.toString());
							}   
						}else if(type ==2){
							Log.e(TAG, "response jsonObject: " + i++);
							if(mIndexOrderInfo == null){
							   mIndexOrderInfo = new IndexOrderInfo();
						     }
							Log.e(TAG, "response jsonObject: " + i++);
							mIndexOrderInfo.setOrder_id(orderId);
							Log.e(TAG, "response jsonObject: " + i++);
							mIndexOrderInfo.setOrder_type(2);
							Log.e(TAG, "response jsonObject: " + i++);
							mIndexOrderInfo.setContent(content);
							Log.e(TAG, "response jsonObject: " + i++ +" content: "+content);
						} else if(type ==3){
							//图片
							File file = new File(mActivity.getFilesDir(),"myPic.jpg");
							FileOutputStream oStreamPic;
							try {
								oStreamPic = new FileOutputStream(file);   
								oStreamPic.write(Base64.decode(content,Base64.DEFAULT));
								oStreamPic.flush();
								oStreamPic.close();
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
							
							  if(mIndexOrderInfo == null){
								   mIndexOrderInfo = new IndexOrderInfo();
								  }
							  mIndexOrderInfo.setOrder_id(orderId);
							  mIndexOrderInfo.setOrder_type(3);
							  mIndexOrderInfo.setPic_url(file.getAbsolutePath());
						}
						isSounded = false;
						Log.e(TAG, "response jsonObject: " + i++ +"   "+distance);
						// an order whose content could not be read is skipped: polling goes on
						if (mIndexOrderInfo == null) {
							getOrderDelay();
							return;
						}
						mIndexOrderInfo.setDistance(distance);
						Log.e(TAG, "response jsonObject: " + i++);
						doGetOrderEnd(true, 0, "");
					} else {
						getOrderDelay();
					}
				  }
				}
			}, new BuptRequestErrListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Log.i(TAG, "GETORDER  onErrorResponse: "+DateUtil.Y_M_D_H_M_S.format(new Date()) +" isOrdering: "+isOrdering);
					getOrderDelay();
					timerGetOrderOffline.cancel();
				}
			}));
	}
	
	private void getOrderDelay() {
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				getOrder();
			}
		}, 6000);
	}

	private void doGetOrderEnd(boolean result, int code, String msg) {
		Message message = handler.obtainMessage(GET_ORDER_END);
		message.getData().putBoolean(REQUEST_RESULT, result);
		message.getData().putInt(REQUEST_ERROR_CODE, code);
		message.getData().putString(REQUEST_ERROR_MSG, msg);
		message.sendToTarget();
	}
	
	//onLine
	private boolean inRequestOnLine = false;
	private Object onLineLock = new Object();
	
	private void onLine(double latitude , double longitude) {
		
		synchronized (onLineLock) {
            if(inRequestOnLine){
        	    return;
            }
		}
			
		synchronized (onLineLock) {
			inRequestOnLine = true;
		}
		loading_bar.setVisibility(View.VISIBLE);
		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory.buildOnLineParam(latitude, longitude, AppSharedPreferencesHelper.getCurrentUid());
		executeRequest(BuptRequestFactory.getOnLlineRequest(jsonRequest, new BuptRequestListener() {
			@Override
			public void onResponse(JSONObject response) {
				Log.e(TAG, "response jsonObject: " + response.toString());
				int responseCode = response.getIntValue("code");
				String msg = response.getString("message");
				if (responseCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
					doOnLineEnd(true, 0, msg);
				} else {
					doOnLineEnd(false, responseCode, msg);
				}
			}
		}, new BuptRequestErrListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				doOnLineEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE,
						httpErrorHelper.getMessage(error, mActivity));
			}
		}));
		
	}
	
	private void doOnLineEnd(boolean result, int code, String msg) {
		synchronized (onLineLock) {
			inRequestOnLine = false;
		}
		Message message = handler.obtainMessage(ON_LINE_END);
		message.getData().putBoolean(REQUEST_RESULT, result);
		message.getData().putInt(REQUEST_ERROR_CODE, code);
		message.getData().putString(REQUEST_ERROR_MSG, msg);
		message.sendToTarget();
	} 
	
	//gotoAdmissions 接单的动作
	private  boolean inRequestAdmissions = false;
	private Object admissionsLock = new Object();
	private String resPaientPhone = "";
	
	private void gotoAdmissions(String orderId) {
			synchronized(admissionsLock){
			if(inRequestAdmissions ){
			  return;
			}
		}
			synchronized(admissionsLock){
			  inRequestAdmissions = true;
		}
		
		
		loading_bar.setVisibility(View.VISIBLE);
		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
				.buildGrabOrderParam(orderId, AppSharedPreferencesHelper.getCurrentUid(), AppSharedPreferencesHelper.getCurrentAccount());
		executeRequest(BuptRequestFactory.getGrabOrderRequest(jsonRequest,
				new BuptRequestListener() {
					@Override
					public void onResponse(JSONObject response) {
						Log.e(TAG, "response jsonObject: " + response.toString());
						int resposeCode = response.getIntValue("code");
						if (resposeCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
							resPaientPhone = response.getString("patienttel");
							doAdmissionsEnd(true, 0, "");
						}else if(resposeCode == -3){
							doAdmissionsEnd(false, -3, "审核未通过");
						}else {
							
							doAdmissionsEnd(false, 0, "");
						}
					}
				}, new BuptRequestErrListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						doAdmissionsEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE,
								httpErrorHelper.getMessage(error, mActivity));
					}
				}));
	}

	private void doAdmissionsEnd(boolean result, int code, String msg) {
		synchronized(admissionsLock){
		  inRequestAdmissions=false;
		}
		Message message = handler.obtainMessage(DO_ADMISSIONS_END);
		message.getData().putBoolean(REQUEST_RESULT, result);
		message.getData().putInt(REQUEST_ERROR_CODE, code);
		message.getData().putString(REQUEST_ERROR_MSG, msg);
		message.sendToTarget();
	}
	
	
	//gotoFinishOrder
	private void gotoFinishOrder(String orderId) {
		loading_bar.setVisibility(View.VISIBLE);
		executeRequest(BuptRequestFactory.getFinishOrderRequest(BuptRequestParamFactory.buildFinishOrderParam(orderId),
				new BuptRequestListener() {
					@Override
					public void onResponse(JSONObject response) {
						int resposeCode = response.getIntValue("code");
						doFinishOrderEnd(resposeCode == PharmacyConstantDef.RESPONSE_CODE_SUC, resposeCode, response.getString("message"));
					}
				}, new BuptRequestErrListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						doFinishOrderEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE, httpErrorHelper.getMessage(error, mActivity));
					}
				}));
	}

	private void doFinishOrderEnd(boolean result, int code, String msg) {
		Message message = handler.obtainMessage(DO_FINISH_ORDER_END);
		message.getData().putBoolean(REQUEST_RESULT, result);
		message.getData().putInt(REQUEST_ERROR_CODE, code);
		message.getData().putString(REQUEST_ERROR_MSG, msg);
		message.sendToTarget();
	}
	
	private void alertCloseCureDialog() {
		if (closeCureDialog == null || !closeCureDialog.isShowing()) {
			if (closeCureDialog != null) {
				closeCureDialog.show();
			} else {
				closeCureDialog = DialogFactory.getDialogFactory()
						.showCommonDialog(mActivity,
								getString(R.string.close_cure_dialog_tips),
								getString(R.string.common_cancel),
								getString(R.string.common_ok), null,
								new OnClickListener() {

									@Override
									public void onClick(View v) {
										closeCureDialog.dismiss();
										closeCure();
										RequestManager.cancelAll(this);
									}
								}, 0, R.color.dialog_btn_green);
			}
		}
	}

	private void showAlartNetWorkFail(){
		if(alertNoNetConnectedDialog!=null){
			alertNoNetConnectedDialog.show();
		}else{
			alertNoNetConnectedDialog = DialogFactory.getDialogFactory().showCommonDialog(
	     			mActivity, getString(R.string.netfail_tips),
	     			getString(R.string.common_cancel), getString(R.string.common_ok), null,
	     			new OnClickListener() {

	     				@Override
	     				public void onClick(View v) {
	     					alertNoNetConnectedDialog.dismiss();
	     				    startSetNetwork();
	     				}
	     			}, 0, R.color.dialog_btn_green);
		} 
	}
	
	

	private void alertLogintimeoutDialog() {
		if (logintimeoutDialog != null) {
			logintimeoutDialog.show();
		} else {
			logintimeoutDialog = DialogFactory.getDialogFactory()
					.showCommonDialog(mActivity,
							getString(R.string.logintimeout_tips),
							getString(R.string.common_cancel),
							getString(R.string.common_ok), null,
							new OnClickListener() {

								@Override
								public void onClick(View v) {
									logintimeoutDialog.dismiss();	
									if(!NetworkChecker.isConnectingToInternet(mActivity)){
										showAlartNetWorkFail();
										return;
									}
									if(lat!=0.0&&lon!=0.0){
										onLine(lat, lon);
									}else{
									   mToast.makeText("定位失败,请检查网络");
									   showAlartLocationFail();	
									   reStartLocation();
									}
								}
							}, 0, R.color.dialog_btn_green);
		}
	}
	
	private void offline(){
		loading_bar.setVisibility(View.GONE);
		isOnLine = false;
		mBottomBtnStatus = status_default;
		index_topPanel.setVisibility(View.VISIBLE);
		bottomPanel_listenBtn.setClickable(true);
    	bottomPanel_listenBtn.setBackgroundResource(R.drawable.button_circle_green_selector);
    	bottomPanel_listenBtn.setText(R.string.hospitalize);
    	stopGrabOrderCircleAnim();
    	loadingBtn.setVisibility(View.GONE);
		if(mCountDownTimer != null){
			mCountDownTimer.cancel();
			mOrderShowCountDownTimer.cancel();
		}
		RequestManager.cancelAll(this);
		
	}
	private void alertOfflineDialog() {

		if (offlineDialog !=null) {
			offlineDialog.show();
		} else {
			offlineDialog = DialogFactory
					.getDialogFactory().showCommonDialog(
							mActivity,
							getString(R.string.offlineDialog_tips),
							getString(R.string.common_cancel),
							getString(R.string.common_ok), null,
							new OnClickListener() {

								@Override
								public void onClick(View v) {
									offlineDialog.dismiss();
								}
							}, 0, R.color.dialog_btn_green);
		}

	}
	
	
	private void closeCure(){
		loading_bar.setVisibility(View.VISIBLE);
		index_topPanel.setVisibility(View.VISIBLE);
		tv_right_action.setVisibility(View.INVISIBLE);
		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory.buildCloseCureParam(AppSharedPreferencesHelper.getCurrentUid());
		executeRequest(BuptRequestFactory.getCloseCureRequest(jsonRequest, new BuptRequestListener() {
			@Override
			public void onResponse(JSONObject response) {
				Log.e(TAG, "response jsonObject: " + response.toString());
				int responseCode = response.getIntValue("code");
				if (responseCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
					doCloseCureEnd(true, 0, "");
				} else {
					doCloseCureEnd(false, 0, "");
				}
			}
		}, new BuptRequestErrListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				doCloseCureEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE,
						httpErrorHelper.getMessage(error, mActivity));
			}
		}));
	}

	private void doCloseCureEnd(boolean result, int code, String msg) {
		Message message = handler.obtainMessage(DO_CLOSE_CURE_END);
		message.getData().putBoolean(REQUEST_RESULT, result);
		message.getData().putInt(REQUEST_ERROR_CODE, code);
		message.getData().putString(REQUEST_ERROR_MSG, msg);
		message.sendToTarget();
	}
	
	private void reStartLocation() {
		if (mLocationClient != null) {
			if (mLocationClient.isStarted()) {
				Log.i(TAG, "restart location");
				mLocationOption.setScanSpan(defaultLocationScan);
				mLocationClient.requestLocation();
			} else {
				Log.i(TAG, "reload location");
				mLocationClient.start();
			}
		} else {
			Log.e(TAG, "locClient is null");
		}
	}

	private void stopLocation() {
		if (mLocationClient != null) {
			Log.d(TAG, "baidu location is stop");
			mLocationOption.setScanSpan(10);
			mLocationClient.stop();
		} else {
			Log.e(TAG, "baidu location cilent is null");
		}
	}
	
	private void initBDLocation() {
		mLocationClient = new LocationClient(mActivity);
		mLocationClient.registerLocationListener(new MyBDLocationListenner());
		setLocationOption();
		mLocationClient.start();
	}
	
	private void setLocationOption() {
		mLocationOption = new LocationClientOption();
		mLocationOption.setOpenGps(true);// 打开gps
		mLocationOption.setProdName("qiahao-Pharmacy"); // 设置产品线名称
		mLocationOption.setIsNeedAddress(true);// 设置是否需要地址信息，默认为无地址
		mLocationOption.setCoorType("bd09ll"); // 设置坐标类型
		mLocationOption.setScanSpan(defaultLocationScan); // 设置定位模式，小于1秒则一次定位;大于等于1秒则定时定位
		mLocationClient.setLocOption(mLocationOption); // 定位SDK
		mLocationClient.registerNotify(new BDNotifyListener() {// 里程碑提醒
					@Override
					public void onNotify(BDLocation location,
							float distance) {
						Log.i(TAG, "onNotify  ");
						mLocationClient.requestLocation();
						super.onNotify(location, distance);
					}
				});
	}
	
	public class MyBDLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null) {
				return;
			} else {
				

				lat = location.getLatitude();
				lon = location.getLongitude();
				Log.i(TAG, "lat:  " + lat + "  lon :  " + lon +" location.getLatitude(): "+location.getLatitude() 
						+ " location.getLongitude(): "+ location.getLongitude());
				String cityCode = location.getCityCode(); // 获取城区编码
				String cityName = location.getCity(); // 获取城区名称

				StringBuffer sb = new StringBuffer(256);

				sb.append("\nlatitude : ");
				sb.append(lat);
				sb.append("\nontitude : ");
				sb.append(lon);
				if (location.getLocType() == BDLocation.TypeGpsLocation) {
					Log.d(TAG, "user gps Location");
					sb.append("\nspeed : ");
					sb.append(location.getSpeed());
					sb.append("\nsatellite : ");
					sb.append(location.getSatelliteNumber());
				} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
					Log.d(TAG, "user networkLocation Location");
					sb.append("\n省：");
					sb.append(location.getProvince()); // 获取省份
					PharmacyConstant.privince = location.getProvince();
					sb.append("\n市：");
					PharmacyConstant.city = location.getCity();
					PharmacyConstant.town = location.getDistrict();
                    sb.append(cityName + " " + cityCode);
                    sb.append("\n区/县："); 
                    sb.append(location.getDistrict()); // 区/县
                    sb.append("\n街道 : "); // 获取街道信息
                    sb.append(location.getStreet());
					sb.append("\naddr : ");
					sb.append(location.getAddrStr()); // 获取详细地址信息
				}

				sb.append("\nsdk version : ");
				sb.append("\nisCellChangeFlag : ");
				sb.append(location.isCellChangeFlag()); // 基站发生改变时
				
				double	preLatitude = AppSharedPreferencesHelper.getPreLatitude();
				double	preLongitude = AppSharedPreferencesHelper.getPreLongitude();
				
				final Timer locationTimer = new Timer();  
				locationTimer.schedule(new TimerTask() {  
		  
		            @Override  
		            public void run() {  
		            	mLocationClient.requestLocation();
		            	// its one task done, the timer lets its thread end
		            	locationTimer.cancel();
		            } 
		        }, 15*1000);
			}
		}
	}
			
             private boolean isNeedRefreshUser(double lon1, double lat1, double lon2, double lat2){
		// 判断用户是否运动
		if(lon1 != 0.0 || lat1 != 0.0){
			double dis = getDistance(lon1, lat1, lon2, lat2);
			Log.i(TAG, "distance is " + dis);
			if (dis > 5 || DateUtil.outSyncNearbyTime(AppSharedPreferencesHelper.getPreSyncNearbyTime())) {
				return true;
			}
		} else
			return true;
		return false;
	}
	
	private double EARTH_RADIUS = 6378.137;
	private double getDistance(double lon1, double lat1, double lon2,
			double lat2) {
		Log.d(TAG, "lon1: " + lon1 + " lat1: " + lat1 + " lon2: " + lon2
				+ " lat2: " + lat2);
		double radLat1 = rad(lat1);
		double radLat2 = rad(lat2);
		double a = radLat1 - radLat2;
		double b = rad(lon1) - rad(lon2);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2)
				* Math.pow(Math.sin(b / 2), 2)));
		s = s * EARTH_RADIUS;
		s = Math.round(s * 10000) / 10000.0;
		return s;
	}

	private double rad(double d) {
		return d * Math.PI / 180.0;
	}
	
	
    @SuppressLint("NewApi")
	private int getScreenState() {
		PowerManager manager = (PowerManager) mContext
				.getSystemService(mContext.POWER_SERVICE);
		int screenState = 1;
			if (Build.VERSION.SDK_INT >= 20) {
				screenState = manager.isInteractive() ? 1 : 0;
				return screenState;
			}
			screenState = manager.isScreenOn() ? 1 : 0;
		return screenState;
	}
    
    private void registerListener(){
    	IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		mContext.registerReceiver(mScreenReceiver, filter);
    }
    public void unregisterListener(){
		 mContext.unregisterReceiver(mScreenReceiver);
	}
    
    
    ScreenBroadcastReceiver mScreenReceiver = new ScreenBroadcastReceiver();
	private class ScreenBroadcastReceiver extends BroadcastReceiver {
		private String action = null;
		@Override
		public void onReceive(Context context, Intent intent) {
			action = intent.getAction();
			if (Intent.ACTION_SCREEN_ON.equals(action)) {  
				onScreenOn();
			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {  
				onScreenOff();
			} else if (Intent.ACTION_USER_PRESENT.equals(action)) {  
				onUserPresent();
			}
		}
	 }
	
	public void onScreenOn(){
		if (timerCheckNetConnectionTimeOut != null) {
			timerCheckNetConnectionTimeOut.cancel();
		} 
	}
	
	 public void onUserPresent(){
		 if (timerCheckNetConnectionTimeOut != null) {
				timerCheckNetConnectionTimeOut.cancel();
			}
	 }
	
	public void onScreenOff(){
		timerCheckNetConnectionTimeOut = new Timer();
		timerCheckNetConnectionTimeOut.scheduleAtFixedRate(new TimerTask() {
			
			@Override
			public void run() {
				// 锁屏期间检查轮询间隔，异常时强制下线
				if(getOrderTime != null && getOrderTime.size() >= 3){
					int count = getOrderTime.size();
					if(getOrderTime.get(count-1) - getOrderTime.get(count-2) > 60 * 1000){
					    
						Log.e(TAG, " 获取订单时间出问题，一分钟不能轮询一次，断开连接，强制下线");	
						handler.sendEmptyMessage(ForceOFFLINE);
						
					}
				}else{
				    Log.e(TAG, " 获取订单时间出问题，一分钟不能轮询一次，断开连接，强制下线");
				    handler.sendEmptyMessage(ForceOFFLINE);
				}
				
				getOrderTime.clear();
			}
		}, 5 * 60 * 1000, 5 * 60 * 1000);
	}
	
	
	 /**
	  * 放弃当前订单
	  */
	protected void giveupThisOrder() {
		  if(giveupThisOrderDialog != null){
			  giveupThisOrderDialog.show();
		  }else{
			  giveupThisOrderDialog = DialogFactory.getDialogFactory().showCommonDialog(
		     			mContext, getString(R.string.giveupthisorder),
		     			getString(R.string.common_cancel), getString(R.string.common_ok), null,
		     			new OnClickListener() {

		     				@Override
		     				public void onClick(View v) {
		     					giveupThisOrderDialog.dismiss();
		     					giveupThisOrderFromNet();
		     				}
		     			}, 0, R.color.dialog_btn_green);
		  } 
	}
    
	protected void giveupThisOrderFromNet(){
		String orderid = mIndexOrderInfo.getOrder_id();
		String medicineid = AppSharedPreferencesHelper.getCurrentUid();
		String totalprice = "0";
		
		
		ConcurrentHashMap<String, String> jsonRequest = 
				BuptRequestParamFactory.GiveUpMedicineParam(orderid, medicineid,
						totalprice);

		executeRequest(BuptRequestFactory.GiveUpMedicineRequest(jsonRequest,
				new BuptRequestListener() {
					@Override
					public void onResponse(JSONObject response) {
						LogUtil.d("response jsonObject: " + response.toString());
						int resposeCode = response.getIntValue("code");
						String msg = response.getString("msg");
						if (resposeCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
							
							GiveUpMedicineRequestEnd(true, resposeCode, msg);
						} else {
							
							GiveUpMedicineRequestEnd(false, resposeCode, msg);
						}
					}
				}, new BuptRequestErrListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						GiveUpMedicineRequestEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE,
								httpErrorHelper.getMessage(error, mContext));
					}
				}));
	}
	 
	private void GiveUpMedicineRequestEnd(boolean result, int code, String msg) {
		Message message = handler.obtainMessage(GiveUpMedicineEnd);
		message.getData().putBoolean(REQUEST_RESULT, result);
		message.getData().putInt(REQUEST_ERROR_CODE, code);
		message.getData().putString(REQUEST_ERROR_MSG, msg);
		message.sendToTarget();
	}
	
	 private class NewMessageBroadcastReceiver extends BroadcastReceiver{
         
		@Override
		public void onReceive(Context context, Intent intent) {
		    refreshNotReadMsgCount();
			String username = intent.getStringExtra("from");
			String msgid = intent.getStringExtra("msgid");
			Log.i(TAGMSG, "NewMessageBroadcastReceiver "+username + "   "+msgid);
			
			PatientHuanxinMapData patientHuanxinMapData 
			    = fb.findById(username, PatientHuanxinMapData.class);
			
			if(patientHuanxinMapData != null){
				Log.i(TAGMSG,"NewMessageBroadcastReceiver  patientHuanxinMapData: "+patientHuanxinMapData.toString());
				if(patientHuanxinMapData.getAccount()!=null
						&&!StringUtil.isEmpty(patientHuanxinMapData.getAccount())){
					return;
				}else{
					fb.deleteById(PatientHuanxinMapData.class,username);
				}
			}
			
			Log.i(TAGMSG, "NewMessageBroadcastReceiver "+username 
					+ "   "+msgid + " startSave");
			EMMessage message = EMChatManager.getInstance().getMessage(msgid);
			String distance = message.getStringAttribute("distance", null);
            String  phone = 	message.getStringAttribute("phone", null);	
           Log.i(TAGMSG, "distance:  "+distance+" phone:  "+phone);
            if (distance != null && phone != null) {
            	fb.save(new PatientHuanxinMapData( username, phone, distance));
			}
		}
      }
}
