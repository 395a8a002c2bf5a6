/*
 * Settings screen that sends each tapped row to another screen, to an update check, or to logout.
 * Logout shows a confirm dialog, signs out of the IM chat manager and sends an exit request; the
 * request callback posts a message to the handler, which on success clears stored user data,
 * closes other activities and opens the login screen. The update check compares the server's
 * dotted version with the installed versionName, and an accepted update fetches an APK link and
 * hands it to UpdateService. The dialogs are kept in fields so their button listeners can dismiss
 * them.
 */
package com.bupt.pharmacyclient.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.BaseActivity;
import com.bupt.pharmacyclient.PharmacyApplication;
import com.bupt.pharmacyclient.PharmacyConstantDef;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.request.BuptRequestErrListener;
import com.bupt.pharmacyclient.request.BuptRequestErrorCode;
import com.bupt.pharmacyclient.request.BuptRequestFactory;
import com.bupt.pharmacyclient.request.BuptRequestListener;
import com.bupt.pharmacyclient.request.BuptRequestParamFactory;
import com.bupt.pharmacyclient.request.httpErrorHelper;
import com.bupt.pharmacyclient.service.UpdateService;
import com.bupt.pharmacyclient.util.LogUtil;
import com.bupt.pharmacyclient.util.StringUtil;
import com.bupt.pharmacyclient.weidget.DialogFactory;
import com.bupt.pharmacyclient.weidget.SystemTitle;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 
 * 应用设置页面
 *
 */
public class SettingActivity extends BaseActivity implements OnClickListener{
	
	private static final String TAG = SettingActivity.class.getSimpleName();
	
	/**
	 * Holds whichever update dialog was shown last, forced or optional; the button listeners
	 * dismiss it through this field, so it is set before any button can be tapped.
	 */
	private Dialog noticeDialog;
    
	/**
	 * Message what code sent by doRequestEnd and matched in the handler when the exit request
	 * finishes.
	 */
	private final static int EXIT_LOGIN_END = 10001; 
	
    private ProgressBar mProgress;

    private Dialog exitDialog;
    
    private TextView versionname;
    
    protected String apkurl;
    
    private android.app.AlertDialog downloadDialog;
    
    protected boolean interceptFlag;
    
    /**
     * Shown while logout runs and hidden again when the handler gets EXIT_LOGIN_END.
     */
    private View loading_bar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initTitle and initView, since both look up views in it.
		setContentView(R.layout.activity_setting);
		initTitle();
		initView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
/*
 * 初始化标题栏
 */
	private void initTitle(){
		SystemTitle systemTitle = (SystemTitle)findViewById(R.id.system_title);
		systemTitle.setTitle(getString(R.string.left_item_my_setting));
		systemTitle.setLeftLl(R.drawable.icon_title_back, backClickListener);
	}
	
	private void initView(){
		View use_guide = findViewById(R.id.use_guide);		//使用向导
		View setting_report = findViewById(R.id.setting_report);
		View setting_about = findViewById(R.id.setting_about);
		View setting_msg = findViewById(R.id.setting_msg);
		View setting_exit = findViewById(R.id.setting_exit);
		View setting_update = findViewById(R.id.setting_update);
		View copyright = findViewById(R.id.copyright);
		loading_bar = findViewById(R.id.loading_bar);
		versionname = (TextView)findViewById(R.id.versionname);
		// Appends the installed versionName after the label's existing text; for example 1.2.3
		// adds "    (V1.2.3)".
		versionname.append("    (V" + getVersion() + ")");
		
		
		// Every row goes through onClick below, which switches on the view id.
		setting_msg.setOnClickListener(this);
		setting_exit.setOnClickListener(this);
		use_guide.setOnClickListener(this);
		setting_report.setOnClickListener(this);
		setting_about.setOnClickListener(this);
		copyright.setOnClickListener(this);
		setting_update.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		
		switch (vid) {
		case R.id.use_guide:
			startActivityBase(UserGuideActivity.class, null);
			break;
			
		case R.id.copyright:	//服务协议
			startActivityBase(CopyRightActivity.class, null);
			break;

		case R.id.setting_msg:
			startActivityBase(MsgSettingActivity.class, null);
			
			break;
			
		case R.id.setting_report:
			startActivityBase(FeedbackActivity.class, null);
			break;
		case R.id.setting_update:
			// Passes the installed versionName; the server reply decides whether any dialog
			// appears.
			checkUpdate(getVersion());
			break;
		case R.id.setting_about:
			startActivityBase(AboutActivity.class, null);
			break;
		case R.id.setting_exit:
			alertExitDialog();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Builds the confirm dialog on first use and only re-shows it afterwards, so the listener
	 * created here serves for the life of the activity.
	 */
	private void alertExitDialog(){
		if(exitDialog != null){
			exitDialog.show();
		}
		else{
			
			exitDialog = DialogFactory.getDialogFactory().showCommonDialog(this, getString(R.string.exit_login_tips), getString(R.string.common_cancel), getString(R.string.exit_login), null, new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Dismisses first so the dialog is not left up while logout runs.
					exitDialog.dismiss();
					
					exitLogin();
				}
			}, 0, R.color.red);
		}			
	}
	
	private void exitLogin(){
		loading_bar.setVisibility(View.VISIBLE);
		// IM logout runs on its own and only a failure is reported, with a toast; the server
		// request below alone decides whether the local session is cleared.
		EMChatManager.getInstance().logout(new EMCallBack() {
			
			@Override
			public void onSuccess() { 
				
			}
			
			@Override
			public void onProgress(int progress, String status) {
				
			}
			
			@Override
			public void onError(int code, String message) {
				mToast.makeText("IM通信退出失败");
			}
		});
		// The exit request carries the current uid, which the handler clears from preferences only
		// after this request succeeds.
		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory.buildExitParam(AppSharedPreferencesHelper.getCurrentUid());
		executeRequest(BuptRequestFactory.getExitLoginRequest(jsonRequest,
				new BuptRequestListener() {

					@Override
					public void onResponse(JSONObject response) {
						LogUtil.e(TAG, "response jsonObject: "
								+ response.toString());
						int responseCode = response.getIntValue("code");

						// Any code other than the success constant counts as failure and goes to
						// the common error check.
						if (responseCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {

							doRequestEnd(true, responseCode, "");

						} else {
							doRequestEnd(false, responseCode, "");
						}
					}
				}, new BuptRequestErrListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Network failures use the Volley error code plus a readable message built
						// from the error.
						doRequestEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE, httpErrorHelper.getMessage(
								error, SettingActivity.this));

					}
				}));
		
	}
	
	/**
	 * Packs the outcome into a message for the handler, so the result is acted on through the
	 * handler's queue rather than inside the request callback.
	 */
	private void doRequestEnd(boolean result, int code, String msg) {
		Message message = handler.obtainMessage(EXIT_LOGIN_END);
		message.getData().putBoolean(REQUEST_RESULT, result);
		message.getData().putInt(REQUEST_ERROR_CODE, code);
		message.getData().putString(REQUEST_ERROR_MSG, msg);
		message.sendToTarget();
	}
	
	/**
	 * Created on the thread that builds the activity, so its messages run there and can touch
	 * views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			
			super.handleMessage(msg);
			switch (msg.what) {

			case EXIT_LOGIN_END: {
				loading_bar.setVisibility(View.GONE);
				// Success wipes the stored uid, account, check-code uid, last location and
				// nearby-sync time, then leaves only this activity open before starting login and
				// finishing itself.
				if (msg.getData().getBoolean(REQUEST_RESULT)) {
					AppSharedPreferencesHelper.setCurrentUid("");
					AppSharedPreferencesHelper.setCurrentAccount("");
					AppSharedPreferencesHelper.setCheckCodeUid("");
					AppSharedPreferencesHelper.setPreLatitude(0.0f);
					AppSharedPreferencesHelper.setPreLongitude(0.0f);
					AppSharedPreferencesHelper.setPreSyncNearbyTime("");
					PharmacyApplication.getInstance().finishOtherActivities(SettingActivity.this);
					Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					finish();
				} else {

					int errorCode = msg.getData().getInt(REQUEST_ERROR_CODE);
					// Failure leaves stored data untouched; the error code and the message go to
					// checkCommonError.
					checkCommonError(errorCode, msg);

				}
				break;
			}
			}
		}

	};
	
	/**
	 * 检查版本
	 * @param version
	 */
	private void checkUpdate(String version){
		// Sends the current uid and installed version; the reply is read for version, content and
		// ismust.
		ConcurrentHashMap<String,String> jsonRequest = BuptRequestParamFactory.buildCheckUpdateParam(AppSharedPreferencesHelper.getCurrentUid(), version);
		executeRequest(BuptRequestFactory.getCheckUpdateRequest(jsonRequest,
				new BuptRequestListener() {

					@Override
					public void onResponse(JSONObject response) {
						String versionOnServer = response.getString("version") ;
						String content = response.getString("content") ;
						String ismust = response.getString("ismust") ;
						// An ismust of "2" shows the forced-update dialog without any version
						// comparison.
						if(ismust != null && ismust.equals("2")){	//强制升级
							showMustUpdateDialog(content);
						}
						else{
							// Every "v" is removed from the client string before parsing, so a
							// versionName such as v1.2.3 still parses.
							long[] longVersionOnServer = stringVersionToLong(versionOnServer);
							long[] longVersionOnClient = stringVersionToLong(getVersion().replaceAll("v", ""));
							System.out.println("jdoe" + longVersionOnServer[0] + ",,,," + longVersionOnClient[0] + ",,,"
									+ longVersionOnServer[1] + ",,,," + longVersionOnClient[1] + ",,," + longVersionOnServer[2] + ",,,,"
									+ longVersionOnClient[2]);
							// Compares only when both major parts are positive, so a version that
							// failed to parse (all zeros) shows nothing. Parts are compared major,
							// then minor, then patch: server 1.3.0 against client 1.2.9 has equal
							// majors and 3 > 2, so the notice dialog appears; equal versions show
							// the already-latest toast.
							if(longVersionOnServer[0] > 0 && longVersionOnClient[0] > 0){
								if(longVersionOnServer[0] > longVersionOnClient[0])
									showNoticeDialog(content);
								else if(longVersionOnServer[0] == longVersionOnClient[0]
										&& longVersionOnServer[1] > longVersionOnClient[1])
									showNoticeDialog(content);
								else if(longVersionOnServer[0] == longVersionOnClient[0]
										&& longVersionOnServer[1] == longVersionOnClient[1]
										&& longVersionOnServer[2] > longVersionOnClient[2])
									showNoticeDialog(content);
								else
									mToast.makeText(getResources().getString(R.string.alreadyLastest));
							}
							
						}
					}
				},new BuptRequestErrListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						mToast.makeText(R.string.error);
					}
				}));
	}
	
	/**
	 * Parses a dotted version into major, minor and patch; null, empty, or anything other than
	 * exactly three parts leaves all zeros. Parsing stops at the first non-numeric part, so
	 * "2.x.1" gives [2, 0, 0] while "2.10.1" gives [2, 10, 1].
	 */
	public long[] stringVersionToLong(String version){
		long[] longVersion = new long[3];
		try {
			if(!StringUtil.isEmpty(version)){
				String[] parts = version.split("\\.");
				if(parts != null && parts.length == 3){
					longVersion[0] = Long.parseLong(parts[0]);
					longVersion[1] = Long.parseLong(parts[1]);
					longVersion[2] = Long.parseLong(parts[2]);
				}
			}
		} catch (NumberFormatException e) {
			Log.e(TAG,"readLocalVersion "+e.toString());
			e.printStackTrace();
		}
		return longVersion;
	}
	
	private void showMustUpdateDialog(String updatecontent){
		// The forced dialog has a single confirm button, which starts the download-link request
		// and then dismisses.
		noticeDialog = DialogFactory.getDialogFactory().showMustUpdateVersionDialog(this, getString(R.string.update_must), updatecontent, getString(R.string.update_ok), new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDownloadDialog();
				noticeDialog.dismiss();
			}
		}, R.color.dialog_btn_green);
	}
	
	/**
     * 显示软件更新对话框
     */
    private void showNoticeDialog(String updatecontent){
    	
		// "Later" only dismisses; "now" requests the download link and then dismisses.
		noticeDialog = DialogFactory.getDialogFactory().showUpdateVersionDialog(this, getString(R.string.update_title), updatecontent, getString(R.string.update_later), getString(R.string.update_now), 
				new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						noticeDialog.dismiss();
					}
				}, new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						showDownloadDialog();
						noticeDialog.dismiss();
					}
				}, 0, R.color.dialog_btn_green);
    }

    
    /**
     * 获取下载链接并开始下载
     */
    protected void showDownloadDialog(){
    	// Shows no dialog itself: the reply sets apkurl, and the download starts only when the
    	// link is non-empty, otherwise nothing happens.
    	ConcurrentHashMap<String,String> jsonRequest = BuptRequestParamFactory.buildGetDownLoadUrlParam(AppSharedPreferencesHelper.getCurrentUid());
		executeRequest(BuptRequestFactory.getDownLoadUrlRequest(jsonRequest,
				new BuptRequestListener() {

					@Override
					public void onResponse(JSONObject response) {
						apkurl = response.getString("versionurl") ;
						if(!StringUtil.isEmpty(apkurl)){
							downloadApk();
						}
					}
				},new BuptRequestErrListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						mToast.makeText("获取下载链接失败");
					}
				}));
    }
    
    @SuppressLint("NewApi")
	private void downloadApk(){
    	Log.i(TAG, "apkurl:  " + apkurl);
    	// Hands the link to UpdateService as the apkurl extra, so apkurl must already be set by
    	// the link request.
    	Intent intent = new Intent(this, UpdateService.class);
    	intent.putExtra("apkurl", apkurl);
    	startService(intent);
    }
    
    /**
     * Keeps the first slash-separated segment as is, GB2312-encodes each later one and rejoins
     * with slashes, then turns + into %20. Example: "x/a b" becomes "x/a+b" and then "x/a%20b".
     * Trailing empty segments are dropped by split.
     */
    public String encodeGB(String string) { 
        //转换中文编码 
        String split[] = string.split("/"); 
        for (int i = 1; i < split.length; i++) { 
        try { 
        split[i] = URLEncoder.encode(split[i], "GB2312"); 
        } catch (UnsupportedEncodingException e) { 
        e.printStackTrace(); 
        } 
        // split[0] doubles as the accumulator, growing by one segment each pass.
        split[0] = split[0] +"/"+ split[i]; 
        } 
        split[0] = split[0].replaceAll("\\+", "%20");//处理空格 
        return split[0]; 
    }
   
    
    /**
     * Reads versionName of this app's own package; returns null if the lookup throws.
     */
    public String getVersion(){
        try{
             PackageManager manager = this.getPackageManager();
             PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
             return info.versionName;
        } catch (Exception e){
             e.printStackTrace(); 
             return null;
        }
        
} 
}
