/*
 * Screen for adding a new clerk or editing an existing one, chosen by whether the starting intent
 * carries a ClerkInfo extra. On submit the form fields are validated and copied into mNewInfo. The
 * avatar is settled next, either by uploading a picked photo as Base64 or by naming a preset
 * image, and only then is the add or edit request sent. Every network and avatar result becomes a
 * Message for the shared handler, which hides the loading bar and then continues the chain,
 * finishes the screen, or passes the error code to checkCommonError. In edit mode, text watchers
 * and pickers keep comparing the form with mOldInfo, so the submit button only acts once something
 * differs.
 */
package com.bupt.pharmacyclient.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.PharmacyConstantDef;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.model.ClerkInfo;
import com.bupt.pharmacyclient.request.BuptRequestErrListener;
import com.bupt.pharmacyclient.request.BuptRequestErrorCode;
import com.bupt.pharmacyclient.request.BuptRequestFactory;
import com.bupt.pharmacyclient.request.BuptRequestListener;
import com.bupt.pharmacyclient.request.BuptRequestParamFactory;
import com.bupt.pharmacyclient.request.httpErrorHelper;
import com.bupt.pharmacyclient.util.DoctorUtil;
import com.bupt.pharmacyclient.util.LogUtil;
import com.bupt.pharmacyclient.util.RegexUtil;
import com.bupt.pharmacyclient.util.StringUtil;
import com.bupt.pharmacyclient.weidget.ExEditText;
import com.bupt.pharmacyclient.weidget.SystemTitle;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.ConcurrentHashMap;

public class AddClerkActivity extends ImagePickBaseActivity implements View.OnClickListener {
	/**
	 * Values for mType. It stays FROM_TYPE_ADD unless onCreate finds the ClerkInfo extra in the
	 * intent.
	 */
	public static final int FROM_TYPE_ADD = 1;
	public static final int FROM_TYPE_EDIT = 2;
	/**
	 * Intent extra key. Its value must be a Serializable ClerkInfo, and its presence alone
	 * switches the screen into edit mode.
	 */
	public static final String ClerkInfo = "ClerkInfo";
	SystemTitle system_title; 
	/**
	 * The what codes below are the cases of the handler's switch. They must stay distinct from
	 * each other (3, 4, 1 and 0).
	 */
	private static final int AddClerkEnd = 3;
	private static final int EditClerkInfoEnd = 4;
	protected static final String TAG = "AddClerkActivity";
	protected static final int UPDATE_INFO_END = 1;
	protected static final int UPLOAD_HEAD_END = 0;
	String residpath = Environment.getExternalStorageDirectory().toString() + "/qiahao/res.pic";
	private int mType = FROM_TYPE_ADD;
	private boolean isChangeHeader = false;
	/**
	 * Each request result reaches the UI here as a Message whose data Bundle carries
	 * REQUEST_RESULT and, on failure, REQUEST_ERROR_CODE. Each case hides loading_bar first,
	 * because every sender shows it or leaves it shown.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// A successful add returns RESULT_OK so the calling screen can react. A failure keeps
			// the screen open with the user's input intact.
			case AddClerkEnd:
				loading_bar.setVisibility(View.GONE);
				if (msg.getData().getBoolean(
						REQUEST_RESULT)) {
					mToast.makeText(R.string.add_clerk_suc);
					setResult(RESULT_OK, new Intent());
					finish();
				} else {
					int errorCode = msg.getData().getInt(
							REQUEST_ERROR_CODE);
					checkCommonError(errorCode, msg);
				}
				break;
			case UPDATE_INFO_END:
				loading_bar.setVisibility(View.GONE);
				if (msg.getData().getBoolean(
						REQUEST_RESULT)) {
					mToast.makeText(
							R.string.info_edit_suc);
					finish();
				} else {
					int errorCode = msg.getData().getInt(
							REQUEST_ERROR_CODE);
					checkCommonError(errorCode, msg);
				}
				break;
			// The avatar step has finished, so mNewInfo's face is now set. The matching request
			// can be built for the current mType.
			case UPLOAD_HEAD_END:
				loading_bar.setVisibility(View.GONE);
				if (msg.getData().getBoolean(
						REQUEST_RESULT)) {
					if (mType == FROM_TYPE_EDIT) {
						editClerk();
					}else if(mType == FROM_TYPE_ADD){
						addClerk();
					}else{
						LogUtil.e("have no this type " + mType);
					}
				} else {
					int errorCode = msg.getData().getInt(
							REQUEST_ERROR_CODE);
					checkCommonError(errorCode, msg);
				}
				break;
				
			// The success toast for an edit is shown in the response listener, so this case only
			// returns RESULT_OK and closes.
			case EditClerkInfoEnd:
				loading_bar.setVisibility(View.GONE);
				if (msg.getData().getBoolean(
						REQUEST_RESULT)) {
					setResult(RESULT_OK, new Intent());
					finish();
				} else {
					int errorCode = msg.getData().getInt(
							REQUEST_ERROR_CODE);
					checkCommonError(errorCode, msg);
				}
				break;

			default:
				break;
			}
		}
	};
	EditText input_name;
	View loading_bar;
	EditText input_sex;
	ExEditText clerk_phone;
	ExEditText clerk_number;
	ExEditText addstaff;
	Button bt_next;
	/**
	 * mOldInfo exists only in edit mode. mNewInfo is created on the first submit and reused by
	 * later submits.
	 */
	protected ClerkInfo mOldInfo;
	protected ClerkInfo mNewInfo;
	TextView choose_avator;
	/**
	 * isHeaderResid is true once a preset avatar is picked. headerAvatarIndex is that grid
	 * position, and it indexes both avatarResIds and pics.
	 */
	protected boolean isHeaderResid = false;
	private int headerAvatarIndex = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_change_clerk);
		Intent intent = getIntent();
		// Edit mode depends only on the extra being present, not on its value.
		if (intent != null && intent.hasExtra(ClerkInfo)) {
			mType = FROM_TYPE_EDIT;
			mOldInfo = (ClerkInfo) intent.getExtras()
					.getSerializable(ClerkInfo);
		}
		// initTitle reads mType, so it must run after the extra check. initViewWithInfo writes
		// into the views that initView looks up, so that order is fixed too.
		initTitle();
		initView();
		initViewWithInfo();
	}

	private void initViewWithInfo() {
		// The setText calls below fire the text watchers, which run EditCheckIfChanged. The
		// setCommitClickable(false) at the end then leaves the button inert until the user changes
		// something.
		if (mType == FROM_TYPE_EDIT && mOldInfo != null) {			
			input_name.setText(mOldInfo.getName());
			// A stored sex of "0" shows 女 and any other value shows 男. Submit maps back with "男"
			// giving "1" and anything else giving "0".
			if(mOldInfo.getSex().equals("0")){
				input_sex.setText("女");
			}else{
				input_sex.setText("男");
			}
			// Sex and phone are locked in edit mode, so their loaded values are what gets compared
			// and sent.
			input_sex.setCompoundDrawables(null, null, null,null);
			input_sex.setClickable(false);
			input_sex.setFocusable(false);
			input_sex.setEnabled(false);
			
			clerk_phone.setText(mOldInfo.getPhone());
			clerk_phone.setClickable(false);
			clerk_phone.setFocusable(false);
			clerk_phone.setEnabled(false);
			
			clerk_number.setText(mOldInfo.getNumber());			
			
			addstaff.setText(mOldInfo.getArea());
			String headerUrl = mOldInfo.getFace();
			Log.i(TAG, "headerUrl: " + headerUrl);
			// There are three cases for the stored face: empty gives the default drawable, a
			// preset file name maps to a bundled drawable, and anything else is loaded from the
			// server.
			if (StringUtil.isEmpty(headerUrl)) {
				iv_photo_default.setImageResource(R.drawable.login_hedaer);
			} else {  
				
				/**
				 * 加了默认图片,就用默认图
				 */
				if(headerUrl.contains("_default")&& headerUrl.contains("boy")){
					 // This takes the single character just before the four-character ".png"
					 // suffix. For "face_boy_default2.png" (21 chars) it takes substring(16, 17) =
					 // "2", giving avatarResIds[1]. Only single-digit preset names parse this way.
					 String interNum = headerUrl.substring(headerUrl.length() - 5,headerUrl.length() - 4);
					     Log.i(TAG, "interNum: " + interNum);
					     int resid = avatarResIds[Integer.valueOf(interNum)-1];
					     iv_photo_default.setImageResource(resid);
					     
			  }else if(headerUrl.contains("_default")&& (headerUrl.contains("gril")||headerUrl.contains("girl"))){
			    	     String interNum = headerUrl.substring(headerUrl.length() - 5,headerUrl.length() - 4);
			    	      Log.i(TAG, "interNum  girl: " + interNum+3);
			    	     // Girl presets start at avatarResIds[3], so "face_girl_default1.png" gives 1 + 2
			    	     // = 3.
			    	     int resid = avatarResIds[Integer.valueOf(interNum)+2];
					     iv_photo_default.setImageResource(resid);
			       }else{ 
					// Any other face value is treated as a server-side path and resolved through
					// the service's getUrl call. The default head drawable covers the loading,
					// empty and failed states, and corners are rounded with radius 6.
					String newHeaderUrl = "http://www.pharmacy-service.example/index.php?m=UploadCertification&a=getUrl&url="
							+ headerUrl + "&type=2";
					DisplayImageOptions options = new DisplayImageOptions.Builder()
							.showImageOnLoading(R.drawable.login_hedaer)
							.showImageForEmptyUri(R.drawable.login_hedaer)
							.showImageOnFail(R.drawable.login_hedaer)
							.cacheInMemory(true).cacheOnDisc(true)
							.displayer(new RoundedBitmapDisplayer(6))
							.build();
					ImageLoader.getInstance().displayImage(newHeaderUrl,
							iv_photo_default, options);
			}
			}
			// The loaded data is, by definition, unchanged, so submit starts inert.
			setCommitClickable(false);
		}
	}

	private void initView() {
		choose_avator = (TextView) findViewById(R.id.choose_avator);
		input_name = (EditText) findViewById(R.id.input_name);
		// Each of the four text fields re-runs the change check after every edit.
		// EditCheckIfChanged returns at once in add mode.
		input_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				Log.i(TAG, "afterTextChanged: " + s.toString());
				EditCheckIfChanged();
			}			
		});
		input_sex = (EditText) findViewById(R.id.input_sex);
		clerk_phone = (ExEditText) findViewById(R.id.clerk_phone);
		clerk_phone.addTextChangedListener(new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				Log.i(TAG, "afterTextChanged: " + s.toString());
				EditCheckIfChanged();
			}			
		});
		clerk_number = (ExEditText) findViewById(R.id.clerk_number);
		clerk_number.addTextChangedListener(new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				Log.i(TAG, "afterTextChanged: " + s.toString());
				EditCheckIfChanged();
			}			
		});
		addstaff = (ExEditText) findViewById(R.id.addstaff);
		addstaff.addTextChangedListener(new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				Log.i(TAG, "afterTextChanged: " + s.toString());
				EditCheckIfChanged();
			}			
		});
		bt_next = (Button) findViewById(R.id.bt_next);
		loading_bar = findViewById(R.id.loading_bar);
		iv_photo_cast = (ImageView) findViewById(R.id.iv_photo_cast);
		iv_photo_default = (ImageView) findViewById(R.id.iv_photo_default);
		// These clicks all route to onClick below. bt_next's listener is later swapped by
		// setCommitClickable.
		input_sex.setOnClickListener(this);
		iv_photo_cast.setOnClickListener(this);
		bt_next.setOnClickListener(this);
		choose_avator.setOnClickListener(this);
	}

	private void initTitle() {
		system_title = (SystemTitle) findViewById(R.id.system_title);
		system_title.setLeftLl(R.drawable.icon_title_back, backClickListener);
		if (mType == FROM_TYPE_ADD) {
			system_title.setTitle("增加店员");
		}else{
			system_title.setTitle("修改店员信息");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_photo_cast:
			showHeaderModificationDialog();
			break;
		case R.id.choose_avator:
			showAvatarChooser(v);
			break;
		case R.id.input_sex:
			// The dialog does not block, so this check runs before a choice is made. The dialog's
			// item callback runs the check again with the new value.
			showDepartDialog();
			EditCheckIfChanged();
			break;
		case R.id.bt_next:
			// In edit mode mNewInfo starts as a copy of mOldInfo, so editClerk can compare the two.
			if (mNewInfo == null) {
				if (mType == FROM_TYPE_EDIT) {
					mNewInfo = JSON.parseObject(JSON.toJSONString(mOldInfo), ClerkInfo.class);
				}else{
					mNewInfo = new ClerkInfo();
				}
			}
			final String str_input_name = input_name.getText().toString();
			final String str_input_sex = input_sex.getText().toString();
			final String str_clerk_phone = clerk_phone.getText().toString();
			final String str_clerk_number = clerk_number.getText().toString();
		    final	String str_addstaff = addstaff.getText().toString();

			// Checks run in this order and stop at the first failure, which only shows a toast and
			// sends nothing. The phone must also pass RegexUtil.checkMobile, and in that case
			// focus moves to the phone field.
			if (StringUtil.isEmpty(str_input_name)) {
				mToast.makeText(
						R.string.name_is_null);
			}else if(StringUtil.isEmpty(str_clerk_phone)) {
				mToast.makeText(R.string.phone_is_null);
			}else if(!RegexUtil.checkMobile(str_clerk_phone)){
				mToast.makeText(R.string.login_invalid_input);
				clerk_phone.requestFocus();
			}else if(StringUtil.isEmpty(str_clerk_number)) {
				mToast.makeText(
						R.string.number_is_null);
			}else if(StringUtil.isEmpty(str_addstaff)) {
				mToast.makeText(
						R.string.area_is_null);
			}
			else {
				mNewInfo.setArea(str_addstaff);
				mNewInfo.setName(str_input_name);
				// Same mapping as initViewWithInfo: "男" gives "1", and every other text, including
				// an empty one in add mode, gives "0".
				String sex = "1";
				if(!str_input_sex.equals("男")){
					sex = "0";
				}
				mNewInfo.setSex(sex);
				mNewInfo.setPhone(str_clerk_phone);
                mNewInfo.setNumber(str_clerk_number);
				if (mType == FROM_TYPE_ADD) {
					// An empty mResponseHeaderUri means no photo upload has succeeded yet. A
					// picked photo file wins over a preset, and with neither the user is asked for
					// an avatar.
					if (StringUtil.isEmpty(mResponseHeaderUri)) {
						// 添加时先上传头像
						if (mCurrentPhotoFile != null) {
							UploadHeader(mCurrentPhotoFile.getAbsolutePath());
						} else if (isHeaderResid) {
							if (headerAvatarIndex >= 0) {
								UploadHeaderByResid(headerAvatarIndex);
							}
						} else {
							mToast.makeText(
									R.string.header_avator_is_null);
						}
					} else if (isHeaderResid) {
						if (headerAvatarIndex >= 0) {
							UploadHeaderByResid(headerAvatarIndex);
						}
					} else {
						// An earlier upload already put its url into mNewInfo's face, for example
						// when the add request failed after the upload. Retrying skips the upload.
						addClerk();
					}
				} else {
					// isChangeHeader is set by picking a photo or a preset. Without it the
					// existing face copied from mOldInfo is kept.
					if (isChangeHeader) {
						if (mCurrentPhotoFile != null) {
							UploadHeader(mCurrentPhotoFile.getAbsolutePath());
						} else if (isHeaderResid) {
							if (headerAvatarIndex >= 0) {
								UploadHeaderByResid(headerAvatarIndex);
							}
						} else {
							mToast.makeText(R.string.header_avator_is_null);
						}
					} else if (isHeaderResid) {
						if (headerAvatarIndex >= 0) {
							UploadHeaderByResid(headerAvatarIndex);
						}
					} else {		
						// With no avatar change, editClerk itself decides whether anything
						// differs.
						editClerk();
					}
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Holds the most recently shown avatar popup, so the grid's item click can dismiss it.
	 */
	private PopupWindow pw;
	private ImageView iv_photo_cast;
	private ImageView iv_photo_default;

	/**
	 * avatarResIds and pics are parallel arrays. A grid position indexes both, so they must keep the same
	 * order and length: three boy images, then six girl images.
	 */
	private Integer[] avatarResIds = { R.drawable.avator_nan_1, R.drawable.avator_nan_2,
			R.drawable.avator_nan_3, R.drawable.avator_nv_1,
			R.drawable.avator_nv_2, R.drawable.avator_nv_3,
			R.drawable.avator_nv_4, R.drawable.avator_nv_5,
			R.drawable.avator_nv_6 };
	private String[] pics = {
			"face_boy_default1.png",
			"face_boy_default2.png",
			"face_boy_default3.png",
			"face_girl_default1.png",
			"face_girl_default2.png", 
			"face_girl_default3.png", 
			
			"face_girl_default4.png",
			"face_girl_default5.png", 
			"face_girl_default6.png"};

	/**
	 * Shows the preset avatars in a grid dropped down under v. A pick stores its grid position,
	 * not a resource id, in headerAvatarIndex.
	 */
	protected void showAvatarChooser(View v) {

		Log.i(TAG, "showOrderStatusChooser");
		
		View myView = getLayoutInflater().inflate(R.layout.pop_avator_grid,null);
		GridView lv = (GridView) myView.findViewById(R.id.grid);
		lv.setAdapter(new BaseAdapter() {			
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if(convertView == null){
					convertView = new ImageView(mContext);
				}
				// Recycled views are re-skinned with the image for their new position.
				convertView.setBackgroundResource(avatarResIds[position]);
				return convertView;
			}			
			@Override
			public long getItemId(int position) {
				return position;
			}			
			@Override
			public Object getItem(int position) {
				return avatarResIds[position];
			}			
			@Override
			public int getCount() {
				return avatarResIds.length;
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.i(TAG, "position: " + position + "  id " + id);
				iv_photo_default.setImageResource(avatarResIds[position]);
				// The grid position, not the drawable id, is kept. UploadHeaderByResid turns it
				// into a file name through pics.
				isHeaderResid = true;
				isChangeHeader = true;
				headerAvatarIndex = position;
				EditCheckIfChanged();
				pw.dismiss();
			}
		});
		// A new popup is built on every call and replaces the reference in pw.
		pw = new PopupWindow(myView);
		pw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		pw.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_list_bg));
		pw.setFocusable(true);
		pw.showAsDropDown(v);
	}

	
	/**
	 * A null bitmap from the picker stops here with an error toast and leaves the current avatar
	 * state untouched.
	 */
	@Override
	protected void onHeaderSelectedCallBack(Bitmap bp) {
		if (bp  == null) {
			Log.e(TAG, "发生异常");
			mToast.makeText("发生异常");
			return;
		}
		Bitmap roundbp = DoctorUtil.getRoundedCornerBitmap(bp, 6);
		// Clearing the url makes the next add submit upload this new photo instead of reusing a
		// previous one. Clearing isHeaderResid makes the file path win over an earlier preset
		// pick.
		mResponseHeaderUri = null;
		if (mType == FROM_TYPE_EDIT) {
			isChangeHeader = true;
		}
		isHeaderResid = false;
		if (roundbp != null) {
			iv_photo_default.setImageBitmap(roundbp);
		} else {
			LogUtil.e("roundbp is null ");
			mToast.makeText(
					"发生异常");
		}
		EditCheckIfChanged();
	}

	/**
	 * Edit mode only. The button is enabled if the avatar changed or any field differs from
	 * mOldInfo, and disabled otherwise. Sex is converted the same way as on submit before
	 * comparing. mOldInfo and its getters must be non-null here.
	 */
	private void EditCheckIfChanged() {
		if(mType != FROM_TYPE_ADD){
			final String str_input_name = input_name.getText().toString();
			final String str_input_sex = input_sex.getText().toString();
			final String str_clerk_phone = clerk_phone.getText().toString();
			final String str_clerk_number = clerk_number.getText().toString();
			final String str_addstaff = addstaff.getText().toString();
			String sex = "1";
			if(!str_input_sex.equals("男")){
				sex = "0";
			}
			Log.i(TAG, "setCommitClickable: ");
			if (isChangeHeader) {
				setCommitClickable(true);
			} else if (!mOldInfo.getArea().equals(str_addstaff)) {
				setCommitClickable(true);
			} else if (!mOldInfo.getName().equals(str_input_name)) {
				setCommitClickable(true);
			} else if (!mOldInfo.getNumber().equals(str_clerk_number)) {
				setCommitClickable(true);
			} else if (!mOldInfo.getPhone().equals(str_clerk_phone)) {
				setCommitClickable(true);
			} else if (!mOldInfo.getSex().equals(sex)) {
				setCommitClickable(true);
			} else {
				setCommitClickable(false);
			}
		}		
	}
	/**
	 * Disabling swaps in an empty click listener rather than calling setClickable(false). Enabling
	 * reinstalls this activity as the listener, which restores the submit path.
	 */
	@SuppressLint("NewApi")
	private void setCommitClickable(boolean b) {
		if (b) {
			Log.i(TAG, "setCommitClickable: " + b);
			bt_next.setClickable(true);
			// The old background is cleared before the red resource is applied.
			bt_next.setBackground(null);
			bt_next.setBackgroundResource(R.drawable.btn_red_bg);
			bt_next.setOnClickListener(this);
		} else {
			bt_next.setBackgroundResource(R.drawable.btn_gray_selector);
			bt_next.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
		}
	}


	private void editClerk() {
		// A full comparison guards against submits that change nothing. In that case the screen
		// closes without a request and without setting a result.
		if (isNewInfoEqualsOldInfo(mNewInfo,
				mOldInfo)) {
			mToast.makeText(
					"信息未修改");
			finish();
		} else {
			// When getClerkid is null, the old id is copied over. The same null check then picks
			// the add request, which needs a face, over the edit request.
			if (mNewInfo.getClerkid() == null) {
				mNewInfo.setId(mOldInfo.getId());
			}
			loading_bar.setVisibility(View.VISIBLE);
			if (mNewInfo.getClerkid() == null) {
				if (mNewInfo.getFace() == null) {
					mToast.makeText("头像未选择");
				}else{
					ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory.buildAddClerkParam(mNewInfo);
					// This result is reported as AddClerkEnd, so it is handled like a new clerk's
					// result.
					executeRequest(BuptRequestFactory.getAddClerkRequest(jsonRequest, new BuptRequestListener() {
						@Override
						public void onResponse(JSONObject response) {
							LogUtil.d("response jsonObject: "+response.toString());
							int responseCode = response.getIntValue("code");
							
							if(responseCode==PharmacyConstantDef.RESPONSE_CODE_SUC){
								doAddClerkRequestEnd(true, responseCode, "");
							}else{
								String msg = response.getString("message");
								doAddClerkRequestEnd(false, responseCode, msg);
							}
						}
					},new BuptRequestErrListener() {
	
						@Override
						public void onErrorResponse(VolleyError error) {
							doAddClerkRequestEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE, httpErrorHelper.getMessage(error, mContext));
						}
					}));
					
				}
			} else{
				// The normal edit path, reported through EditClerkInfoEnd.
				ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory.buildEditClerkParam(mNewInfo);
				executeRequest(BuptRequestFactory.EditClerkInfoRequest(jsonRequest,new BuptRequestListener() {
					@Override
					public void onResponse(JSONObject response) {
						LogUtil.d("response jsonObject: "+response.toString());
						int responseCode = response.getIntValue("code");
						String msg = response.getString("message");
						if(responseCode==PharmacyConstantDef.RESPONSE_CODE_SUC){
							// The server's message is shown on success. The handler then returns
							// RESULT_OK and closes.
							mToast.makeText(
									msg);
							doEditClerkRequestEnd(true, responseCode, msg);
						}else{
							doEditClerkRequestEnd(false, responseCode, msg);
						}
					}
				}, new BuptRequestErrListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						doEditClerkRequestEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE, httpErrorHelper.getMessage(error, mContext));
					}
				}));
			}
		}
	}

	/**
	 * Returns false at the first differing field. The face is compared with TextUtils.equals so a
	 * null face on either side is handled. The other getters of newInfo must not return null.
	 */
	private boolean isNewInfoEqualsOldInfo(ClerkInfo newInfo,
			ClerkInfo oldInfo) {
		boolean isEqual = true;
		if (!newInfo.getArea().equals(oldInfo.getArea())) {
			isEqual = false;
		} else if (!TextUtils.equals(newInfo.getFace(), oldInfo.getFace())) {
			isEqual = false;
		} else if (!newInfo.getName().equals(oldInfo.getName())) {
			isEqual = false;
		} else if (!newInfo.getNumber().equals(oldInfo.getNumber())) {
			isEqual = false;
		} else if (!newInfo.getPhone().equals(oldInfo.getPhone())) {
			isEqual = false;
		} else if (!newInfo.getSex().equals(oldInfo.getSex())) {
			isEqual = false;
		}
		return isEqual;
	}

	/**
	 * Packs the edit outcome into an EditClerkInfoEnd message. getData creates the Bundle if the
	 * message has none, and sendToTarget queues it on the handler's thread.
	 */
	private void doEditClerkRequestEnd(boolean result, int errorCode,
			String errorMsg) {
		Message msg = handler.obtainMessage(EditClerkInfoEnd);
		msg.getData().putBoolean(REQUEST_RESULT, result);
		msg.getData().putInt(REQUEST_ERROR_CODE, errorCode);
		msg.getData().putString(REQUEST_ERROR_MSG, errorMsg);
		msg.sendToTarget();

	}

	/**
	 * mNewInfo must already hold the validated form fields and the face set by the avatar step.
	 */
	private void addClerk() {
		loading_bar.setVisibility(View.VISIBLE);
		Log.i(TAG, "mNewInfo: " + mNewInfo.toString());
		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory.buildAddClerkParam(mNewInfo);
		executeRequest(BuptRequestFactory.getAddClerkRequest(jsonRequest, new BuptRequestListener() {
			@Override
			public void onResponse(JSONObject response) {
				LogUtil.d("response jsonObject: "+response.toString());
				int responseCode = response.getIntValue("code");
				
				if(responseCode==PharmacyConstantDef.RESPONSE_CODE_SUC){
					doAddClerkRequestEnd(true, responseCode, "");
				}else{
					String msg = response.getString("message");
					doAddClerkRequestEnd(false, responseCode, msg);
				}
			}
		},new BuptRequestErrListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				doAddClerkRequestEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE, httpErrorHelper.getMessage(error, mContext));
			}
		}));
	}

	/**
	 * Same packing as doEditClerkRequestEnd, but under AddClerkEnd. On success the message text is
	 * empty.
	 */
	private void doAddClerkRequestEnd(boolean result, int errorCode,
			String errorMsg) {
		Message msg = handler.obtainMessage(AddClerkEnd);
		msg.getData().putBoolean(REQUEST_RESULT, result);
		msg.getData().putInt(REQUEST_ERROR_CODE, errorCode);
		msg.getData().putString(REQUEST_ERROR_MSG, errorMsg);
		msg.sendToTarget();
	}
	private Dialog departDialog;
	private String mResponseHeaderUri;
	/**
	 * The dialog is built on first use and reused afterwards. Its options come from the
	 * R.array.sex resource.
	 */
	private void showDepartDialog() {
		if (departDialog != null) {
			departDialog.show();

		} else {
			final String[] departList = getResources().getStringArray(
					R.array.sex);
			departDialog = new AlertDialog.Builder(this).setTitle(
					getString(R.string.select_depart_title)).setItems(
					departList, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The chosen entry's text becomes the field value, which submit later
							// maps to "1" or "0" by comparing it with "男".
							input_sex.setText(departList[which]);
							EditCheckIfChanged();
						}
					}).show();
		}
	}

	// 使用内置头像文件名,无需上传图片
	private void UploadHeaderByResid(int avatarIndex) {
		// The face becomes a preset file name. For example, index 3 gives
		// "face_girl_default1.png", which initViewWithInfo later maps back to avatarResIds[3].
		mNewInfo.setFace(pics[avatarIndex]);
		
		// Success is posted through the handler so presets follow the same UPLOAD_HEAD_END
		// continuation as a real upload. The message is queued, not run inline.
		Message message = handler.obtainMessage(UPLOAD_HEAD_END);
		message.getData().putBoolean(REQUEST_RESULT, true);
		message.sendToTarget();

	}

	/**
	 * Reads the picked photo, Base64-encodes it and sends it with the current user id. The
	 * server's url becomes mNewInfo's face, and the outcome is posted as UPLOAD_HEAD_END.
	 */
	private void UploadHeader(String filePath) {
		loading_bar.setVisibility(View.VISIBLE);

		LogUtil.e("filepath: " + filePath);
		File file = new File(filePath);
		int length = 0;
		byte[] buffer = null;
		String filecontent = null;
		try {
			FileInputStream in = new FileInputStream(file);
			// The buffer is 100 bytes larger than the file and is filled by one read. Only the
			// length bytes actually read are encoded.
			buffer = new byte[(int) file.length() + 100];
			length = in.read(buffer);
			filecontent = Base64.encodeToString(buffer, 0, length,
						Base64.DEFAULT);

		} catch (Exception e) {
			Log.d(TAG, "Exception");
		}
        ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory.buildHeadImageFileContentUploadParam(AppSharedPreferencesHelper.getCurrentUid(),filecontent,2);
		executeRequest(BuptRequestFactory.getHeadImageFileContentUploadRequest(jsonRequest, new BuptRequestListener() {
			@Override
			public void onResponse(JSONObject response) {
				LogUtil.d(TAG,"上传HeadImage"+response);
				int resposeCode = response.getIntValue("code");
				if(resposeCode==PharmacyConstantDef.RESPONSE_CODE_SUC){
					LogUtil.d(TAG,"上传成功"+response);
					// The url is kept, so in add mode a failed add request can be retried without
					// uploading again.
					mResponseHeaderUri = response.getString("url");
					if (mType == FROM_TYPE_EDIT) {
						mNewInfo.setFace(mResponseHeaderUri);
					}
					if (mType == FROM_TYPE_ADD) {
						// mNewInfo is normally already built by the submit click. This guard only
						// matters if it is missing.
						if (mNewInfo == null) {
							mNewInfo = new ClerkInfo();
						}
						mNewInfo.setFace(mResponseHeaderUri);
					}
					Message message = handler.obtainMessage(UPLOAD_HEAD_END);
					message.getData().putBoolean(REQUEST_RESULT, true);
					message.sendToTarget();
				}else {
					LogUtil.e(TAG,"上传失败");
					Message message = handler.obtainMessage(UPLOAD_HEAD_END);
					message.getData().putBoolean(REQUEST_RESULT, false);
					message.sendToTarget();
				}
			}
		}, new BuptRequestErrListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtil.e(TAG,"上传失败" );
				Message message = handler.obtainMessage(UPLOAD_HEAD_END);
				message.getData().putBoolean(REQUEST_RESULT, false);
				message.sendToTarget();
			}
		}));
	}

}
