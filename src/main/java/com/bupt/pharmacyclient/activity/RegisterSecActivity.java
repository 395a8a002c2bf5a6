/*
 * Collects pharmacy profile fields, either as a step in registration or to edit a stored profile;
 * the from_type extra read in onCreate picks the mode. In register mode, the next button checks
 * name, address, hospital and phone. It then uploads the picked header image as Base64 unless an
 * uploaded URL is already held, and passes every field in the intent bundle to
 * RegisterThirdActivity. In edit mode, fields are prefilled from the stored profile and most are
 * locked. A copy of that profile is updated and sent to the server, after a header upload when a
 * new picture was chosen. Network callbacks post messages to the handler, which hides the loading
 * bar, reports the result and chains a finished upload into the profile update.
 */
package com.bupt.pharmacyclient.activity;

import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.PharmacyConstantDef;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.event.UpdateInfoEvent;
import com.bupt.pharmacyclient.model.PharmacyInfo;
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
import com.bupt.pharmacyclient.weidget.SystemTitle;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.ConcurrentHashMap;

/**
 * mCurrentPhotoFile, mToast, mContext, executeRequest, checkCommonError and the REQUEST_* bundle
 * keys are not declared here and come from the superclasses; onHeaderSelectedCallBack is the hook
 * the image picker calls.
 */
public class RegisterSecActivity extends ImagePickBaseActivity implements
		View.OnClickListener {
	/**
	 * The delivery time, delivery standard and sale info fields are only shown in edit mode;
	 * initView hides them for registration.
	 */
	private EditText input_deliverytime;
	private EditText input_saleinfo;
	private EditText input_delstandard;
	private EditText input_clerkphones;

	private EditText input_name;
	private EditText input_sex;
	private EditText input_hostpital;
	private EditText input_address;
	private EditText input_medicaltype;
	private EditText input_tel;
	private EditText input_specialty;
	private ImageView iv_photo_default;
	private Dialog departDialog;

	private Dialog keshiDialog;
	private Dialog deliverytimeDialog;
	private Dialog delstandardDialog;
	/**
	 * Read only by startNextActivity, which logs them; nothing in this class assigns them.
	 */
	public double lat;
	public double lon;
	/**
	 * Server path of the uploaded header. It is null until an upload succeeds and is reset to null
	 * whenever a new picture is picked, so the next submit uploads again. In register mode a
	 * non-empty value skips the upload.
	 */
	private String mResponseHeaderUri;
	private View loading_bar;
	/**
	 * A clone of mOldInfo that the submit handler edits in place. It is compared with mOldInfo to
	 * detect changes and is posted in UpdateInfoEvent after a successful update. Only initViewData
	 * sets it, so it stays null in register mode.
	 */
	private PharmacyInfo mNewInfo;;
	private PharmacyInfo mOldInfo;
	private static final String TAG = RegisterSecActivity.class.getSimpleName();
	/**
	 * Set only in edit mode when a new picture is picked; it makes submit upload the header before
	 * sending the profile.
	 */
	private boolean isChangeHeader = false;
	private static final int UPLOAD_HEAD_END = 10001;
	private static final int UPDATE_INFO_END = 10002;
	/**
	 * Set from the intent extras before initTitle and initView run, since both branch on it; a
	 * value other than the two FROM_TYPE constants leaves the title unset and is logged by the
	 * handler.
	 */
	private int mType;
	public static final String INTENT_PARAM_FROM_TYPE = "from_type";
	public static final int FROM_TYPE_REGISTER = 1;
	public static final int FROM_TYPE_EDIT = 2;

	/**
	 * Created on the thread that builds the activity, so messages posted from the request
	 * callbacks are handled there and may touch views. In edit mode a successful UPLOAD_HEAD_END
	 * calls editInfo(false), leaving the loading bar that UploadHeader showed still visible until
	 * UPDATE_INFO_END hides it.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case UPLOAD_HEAD_END:
				if (msg.getData().getBoolean(REQUEST_RESULT)) {
					if (mType == FROM_TYPE_EDIT) {
						editInfo(false);
					} else if (mType == FROM_TYPE_REGISTER) {
						loading_bar.setVisibility(View.GONE);
						startNextActivity();
					} else {
						loading_bar.setVisibility(View.GONE);
						LogUtil.e("have no this type " + mType);
					}
				} else {

					loading_bar.setVisibility(View.GONE);
					mToast.makeText(R.string.header_upload_failed);
					// Upload messages never put REQUEST_ERROR_CODE, so this reads the Bundle
					// default of 0.
					int errorCode = msg.getData()
							.getInt(REQUEST_ERROR_CODE);
					checkCommonError(errorCode, msg);
				}
				break;
			case UPDATE_INFO_END:
				loading_bar.setVisibility(View.GONE);
				if (msg.getData().getBoolean(REQUEST_RESULT)) {
					mToast.makeText(R.string.info_edit_suc);
					// Subscribers receive the edited profile before this screen closes.
					EventBus.getDefault().post(
							new UpdateInfoEvent(mNewInfo));
					finish();
				} else {
					mToast.makeText(R.string.info_edit_failed);
					int errorCode = msg.getData()
							.getInt(REQUEST_ERROR_CODE);
					checkCommonError(errorCode, msg);
				}
				break;
			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_sec);
		mType = getIntent().getExtras().getInt(INTENT_PARAM_FROM_TYPE);
		initTitle();
		initView();
		// Runs after initView so the views exist, and in edit mode it overwrites the prefilled
		// values with the saved ones. The keys match onSaveInstanceState; a saved sex of 1 becomes
		// "男" and anything else becomes "女".
		if (savedInstanceState != null) {
			input_name.setText(savedInstanceState.getString("name"));
			if (savedInstanceState.getInt("sex") == 1) {

				input_sex.setText("男");

			} else {
				input_sex.setText("女");
			}

			input_address.setText(savedInstanceState.getString("position"));
			input_hostpital.setText(savedInstanceState.getString("hospital"));
			input_tel.setText(savedInstanceState.getString("tel"));
			input_medicaltype.setText(savedInstanceState
					.getString("medicaltype"));
			input_specialty.setText(savedInstanceState.getString("dealscope"));
			input_deliverytime.setText(savedInstanceState
					.getString("deliverytime"));
			input_delstandard.setText(savedInstanceState
					.getString("delstandard"));
			input_saleinfo.setText(savedInstanceState.getString("saleinfo"));
		}
	}

	private void initTitle() {
		SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
		if (mType == FROM_TYPE_REGISTER) {
			systemTitle.setTitle(getString(R.string.common_register));
		} else if (mType == FROM_TYPE_EDIT) {
			systemTitle.setTitle(getString(R.string.edit_title));
		}
		systemTitle.setLeftLl(R.drawable.icon_title_back, backClickListener);
	}

	private RelativeLayout layout_deliverytime;
	private RelativeLayout layout_delstandard;

	/**
	 * Binds the views and routes clicks on the photo, next button, sex, delivery fields and
	 * address to onClick. Edit mode then locks the identity fields and prefills them; register
	 * mode hides the delivery and sale fields.
	 */
	private void initView() {

		layout_deliverytime = (RelativeLayout) findViewById(R.id.layout_deliverytime);
		layout_delstandard = (RelativeLayout) findViewById(R.id.layout_delstandard);

		input_delstandard = (EditText) findViewById(R.id.input_delstandard);
		input_deliverytime = (EditText) findViewById(R.id.input_deliverytime);
		input_saleinfo = (EditText) findViewById(R.id.input_saleinfo);
		input_clerkphones = (EditText) findViewById(R.id.input_clerkphones);

		input_name = (EditText) findViewById(R.id.input_name);
		input_sex = (EditText) findViewById(R.id.input_sex);
		input_hostpital = (EditText) findViewById(R.id.input_hostpital);
		input_address = (EditText) findViewById(R.id.input_address);
		input_medicaltype = (EditText) findViewById(R.id.input_medicaltype);

		input_tel = (EditText) findViewById(R.id.input_tel);

		// Inserts a "-" after the area code while typing
		input_tel.addTextChangedListener(new TextWatcher() {
			// Set before each change. For example, a backspace removes one character and adds none
			// (count 1, after 0), so it is true and no dash is appended.
			private boolean deleting;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				deleting = count > after;
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Adds a dash once the area code is complete. "010" or "020" gets a dash at length
				// 3, giving "010-". Any other 4-character entry without a dash gets one, so "0571"
				// becomes "0571-". The append fires this watcher again at length 4, and the
				// contains("-") check keeps a second dash from being added. Deleting adds none, so
				// the dash can be removed.
				if (!deleting && (s.length() == 3 || s.length() == 4)) {
					String str = s.toString();
					if (s.length() == 3 && (str.startsWith("01")
							|| str.startsWith("02"))) {
						input_tel.append("-");
					} else if (s.length() == 4 && !str.contains("-")) {
						input_tel.append("-");
					} else {
						Log.i(TAG, "Tel num not  4 or already contains  - ");
					}
				} else {
					Log.i(TAG, "Tel num not 3 or   4 ");
				}
			}
		});
		input_specialty = (EditText) findViewById(R.id.input_specialty);

		iv_photo_default = (ImageView) findViewById(R.id.iv_photo_default);
		ImageView iv_photo_cast = (ImageView) findViewById(R.id.iv_photo_cast);
		loading_bar = findViewById(R.id.loading_bar);

		iv_photo_cast.setOnClickListener(this);

		Button nextBtn = (Button) findViewById(R.id.bt_next);
		nextBtn.setOnClickListener(this);
		input_sex.setOnClickListener(this);
		input_delstandard.setOnClickListener(this);
		input_deliverytime.setOnClickListener(this);
		input_address.setOnClickListener(this);
		// setOnClickListener makes a view clickable again, so these setClickable(false) calls must
		// stay after the listeners above to keep the sex and address pickers and the photo view
		// inert in edit mode.
		if (mType == FROM_TYPE_EDIT) {
			input_name.setFocusable(false);
			input_name.setClickable(false);

			input_sex.setFocusable(false);
			input_sex.setClickable(false);

			input_hostpital.setFocusable(false);
			input_hostpital.setClickable(false);

			input_address.setFocusable(false);
			input_address.setClickable(false);

			input_medicaltype.setFocusable(false);
			input_medicaltype.setClickable(false);

			input_tel.setFocusable(false);
			input_tel.setClickable(false);

			input_specialty.setFocusable(false);
			input_specialty.setClickable(false);

			iv_photo_cast.setFocusable(false);
			iv_photo_cast.setClickable(false);

			nextBtn.setText(R.string.commit);
			
			findViewById(R.id.guide_view).setVisibility(View.GONE);
			initViewData();
		} else {
			layout_delstandard.setVisibility(View.GONE);
			layout_deliverytime.setVisibility(View.GONE);
			input_saleinfo.setVisibility(View.GONE);
		}
	}

	/**
	 * Parses the profile JSON stored in preferences. If that string is empty, mOldInfo and
	 * mNewInfo stay null and the fields keep their layout defaults.
	 */
	private void initViewData() {

		String info = AppSharedPreferencesHelper.getDoctorInfo();
		if (!StringUtil.isEmpty(info)) {

			mOldInfo = JSON.parseObject(info, PharmacyInfo.class);
		}
		if (mOldInfo != null) {
			mNewInfo = mOldInfo.clone();

			input_delstandard.setText(mOldInfo.getDelivery_standard());
			input_deliverytime.setText(mOldInfo.getDelivery_time());
			input_saleinfo.setText(mOldInfo.getSale_info());

			input_name.setText(mOldInfo.getUsername());
			input_sex.setText(mOldInfo.getSex());
			input_tel.setText(mOldInfo.getTel());
			input_hostpital.setText(mOldInfo.getName());
			input_address.setText(mOldInfo.getAddress());
			input_medicaltype.setText(mOldInfo.getMedicaltype());
			// The stored sex code is replaced by its label: "1" shows "男" and any other value
			// shows "女", overriding the raw text set a few lines up.
			if (mOldInfo.getSex().equals("1")) {
				input_sex.setText("男");
			} else {
				input_sex.setText("女");
			}
			input_specialty.setText(mOldInfo.getDeal_scope());
			String headerUrl = mOldInfo.getFaceurl();
			if (StringUtil.isEmpty(headerUrl)) {
				iv_photo_default.setImageResource(R.drawable.login_hedaer);
			} else {
				// A stored face path is not loaded directly; it is wrapped into the server's image
				// query with type=2.
				headerUrl = "http://www.pharmacy.example/index.php?m=UploadCertification&a=getUrl&url="
						+ headerUrl + "&type=2";
				// The default header image stands in while loading, for an empty path and on
				// failure. The result is cached in memory and on disk, and is rounded with the
				// same radius as a newly picked picture.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.login_hedaer)
						.showImageForEmptyUri(R.drawable.login_hedaer)
						.showImageOnFail(R.drawable.login_hedaer)
						.cacheInMemory(true).cacheOnDisc(true)
						.displayer(new RoundedBitmapDisplayer(PharmacyConstantDef.DEFAULT_ROUND_PIX)).build();
				ImageLoader.getInstance().displayImage(headerUrl,
						iv_photo_default, options);
			}
		} else {
			LogUtil.e("docotor info is null");
		}
	}

	/**
	 * Saves each field trimmed, under the keys onCreate reads back. Sex is stored as an int, 1 for
	 * "男" and 0 for any other text.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {

		outState.putString("name", input_name.getText().toString().trim());

		int sexcode = 0;

		if (input_sex.getText().toString().equals("男")) {
			sexcode = 1;
		}
		outState.putInt("sex", sexcode);

		outState.putString("position", input_address.getText().toString()
				.trim());
		outState.putString("hospital", input_hostpital.getText().toString()
				.trim());
		outState.putString("tel", input_tel.getText().toString().trim());
		outState.putString("medicaltype", input_medicaltype.getText()
				.toString().trim());
		outState.putString("dealscope", input_specialty.getText().toString()
				.trim());

		outState.putString("delstandard", input_delstandard.getText()
				.toString().trim());

		outState.putString("deliverytime", input_deliverytime.getText()
				.toString().trim());
		
		outState.putString("saleinfo", input_saleinfo.getText()
				.toString().trim());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		switch (vid) {
		case R.id.iv_photo_cast:
			showHeaderModificationDialog();
			break;
		case R.id.input_sex:

			showDepartDialog();
			break;

		// The checks run in the order name, address, hospital, phone; the first failure shows its
		// toast and breaks out without any request. Sex is "1" unless the field text is something
		// other than "男".
		case R.id.bt_next:

			String name = input_name.getText().toString().trim();
			String position = input_address.getText().toString().trim();
			String hospital = input_hostpital.getText().toString().trim();
			String tel = input_tel.getText().toString().trim();
			String sex = "1";
			String medicaltype = input_medicaltype.getText().toString().trim();
			String dealscope = input_specialty.getText().toString().trim();

			if (!input_sex.getText().toString().equals("男")) {
				sex = "0";
			}
			if (StringUtil.isEmpty(name)) {
				mToast.makeText(R.string.name_is_null);
				break;
			}

			if (StringUtil.isEmpty(position)) {
				mToast.makeText(R.string.position_is_null);
				break;
			}
			if (StringUtil.isEmpty(hospital)) {
				mToast.makeText(R.string.hostpital_is_null);
				break;
			}

			if (!RegexUtil.checkTelRule(tel)) {
				mToast.makeText(R.string.login_invalid_input_tel);
				break;
			}
			// With no uploaded URL, the picked file is uploaded and the handler calls
			// startNextActivity when the upload succeeds. With a URL already held, the screen
			// moves on at once.
			if (mType == FROM_TYPE_REGISTER) {

				if (StringUtil.isEmpty(mResponseHeaderUri)) {
					if (mCurrentPhotoFile != null) {
						UploadHeader(mCurrentPhotoFile.getAbsolutePath());
					} else {
						mToast.makeText(R.string.header_is_null);
					}
				} else {
					startNextActivity();
				}
			} else {

				// 更新数据
				mNewInfo.setDelivery_time(input_deliverytime.getText()
						.toString());
				mNewInfo.setDelivery_standard(input_delstandard.getText()
						.toString());
				mNewInfo.setSaleinfo(input_saleinfo.getText().toString());

				// The phone is copied from mOldInfo because no field on this screen edits it.
				mNewInfo.setUsername(name);
				mNewInfo.setAddress(position);
				mNewInfo.setName(hospital);
				mNewInfo.setSex(sex);
				mNewInfo.setTel(tel);
				mNewInfo.setPhone(mOldInfo.getPhone());
				mNewInfo.setMedicaltype(medicaltype);
				mNewInfo.setDeal_scope(dealscope);
				// A new header is uploaded first, and the handler then sends the profile.
				// Otherwise the profile goes straight to editInfo, unless PharmacyInfo.equals
				// reports it unchanged, in which case the screen closes without a request.
				if (isChangeHeader) {
					if (mCurrentPhotoFile != null) {
						UploadHeader(mCurrentPhotoFile.getAbsolutePath());
					} else {
						mToast.makeText(R.string.header_is_null);
					}
				} else {
					if (mNewInfo.equals(mOldInfo)) {
						LogUtil.d("have no update info , do nothing");
						mToast.makeText("信息未修改");
						finish();
					} else {
						editInfo(true);
					}
				}

			}
			break;
		case R.id.input_deliverytime:
			showDeliverytimeDialog();
			break;

		case R.id.input_delstandard:

			showDelstandardDialog();
			break;

		default:
			break;
		}
	}

	/**
	 * Each picker dialog is built on first use and kept in its field, so later clicks show the
	 * same instance. Choosing an item writes that array entry into the matching field.
	 */
	private void showDeliverytimeDialog() {
		if (deliverytimeDialog != null) {
			deliverytimeDialog.show();
		} else {
			final String[] deliverytimeList = getResources().getStringArray(
					R.array.deliverytime);

			deliverytimeDialog = new Builder(this)
					.setTitle(getString(R.string.select_deliverytime_title))
					.setItems(deliverytimeList,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									input_deliverytime
											.setText(deliverytimeList[which]);
								}
							}).show();
		}
	}

	private void showDelstandardDialog() {
		if (delstandardDialog != null) {
			delstandardDialog.show();
		} else {
			final String[] delstandardList = getResources().getStringArray(
					R.array.delstandard);

			delstandardDialog = new Builder(this)
					.setTitle(getString(R.string.select_delstandard_title))
					.setItems(delstandardList,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									input_delstandard
											.setText(delstandardList[which]);
								}
							}).show();
		}
	}

	/**
	 * Despite its name, this lists R.array.sex and writes the choice into input_sex.
	 */
	private void showDepartDialog() {
		if (departDialog != null) {
			departDialog.show();
		} else {
			final String[] departList = getResources().getStringArray(
					R.array.sex);

			departDialog = new Builder(this)
					.setTitle(getString(R.string.select_depart_title))
					.setItems(departList,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									input_sex.setText(departList[which]);
								}
							}).show();
		}
	}

	/**
	 * Adds the form values to the incoming extras bundle, which already holds from_type, and
	 * passes it to RegisterThirdActivity. The "name" key carries the hospital field, and sex
	 * becomes "0" only when the field reads "女".
	 */
	private void startNextActivity() {
		String username = input_name.getText().toString().trim();
		String address = input_address.getText().toString().trim();
		String hospital = input_hostpital.getText().toString().trim();
		String dealscope = input_specialty.getText().toString().trim();
		String medicaltype = input_medicaltype.getText().toString().trim();

		String latitude = String.valueOf(lat);
		String longitude = String.valueOf(lon);
		Log.i(TAG, "latitude:  " + latitude + " lat " + lat + " longitude:  "
				+ longitude + "  lon :  " + lon);

		String tel = input_tel.getText().toString().trim();
		String sex = "1";
		if (input_sex.getText().toString().trim().equals("女")) {
			sex = "0";
		}
		Bundle requestBd = getIntent().getExtras();
		if (requestBd == null) {
			requestBd = new Bundle();
		}
		requestBd.putString("faceurl", mResponseHeaderUri);
		requestBd.putString("name", hospital);

		requestBd.putString("sex", sex);
		requestBd.putString("username", username);
		requestBd.putString("dealscope", dealscope);
		requestBd.putString("medicaltype", medicaltype);
		requestBd.putString("address", address);
		requestBd.putString("tel", tel);
		startActivityBase(RegisterThirdActivity.class, requestBd);
	}

	/**
	 * Shows the rounded picture and clears mResponseHeaderUri, so the next submit uploads this
	 * picture rather than reusing an earlier URL.
	 */
	@Override
	protected void onHeaderSelectedCallBack(Bitmap bp) {

		if (null == bp) {
			Log.e(TAG, "发生异常");
			mToast.makeText("发生异常");
		}
		Bitmap roundbp = DoctorUtil.getRoundedCornerBitmap(bp, PharmacyConstantDef.DEFAULT_ROUND_PIX);
		mResponseHeaderUri = null;
		if (mType == FROM_TYPE_EDIT) {
			isChangeHeader = true;
		}
		if (roundbp != null) {
			iv_photo_default.setImageBitmap(roundbp);
		} else {
			LogUtil.e("roundbp is null ");
			mToast.makeText("发生异常");
		}
	}

	/**
	 * Shows the loading bar, Base64-encodes the file and sends it with the current uid and
	 * TYPE_UPLOAD_HEADER. Each outcome, whether success, server error code or Volley error, posts
	 * UPLOAD_HEAD_END with its result.
	 */
	private void UploadHeader(String filePath) {

		loading_bar.setVisibility(View.VISIBLE);
		LogUtil.e("filepath: " + filePath);
		File file = new File(filePath);

		String filecontent = null;

		try (FileInputStream in = new FileInputStream(file)) {

			// The file is read in a single call into a buffer 100 bytes larger than the file. Only
			// the bytes actually read are Base64-encoded. If reading fails, nothing is sent.
			byte[] buffer = new byte[(int) file.length() + 100];

			int length = in.read(buffer);

			// Base64.DEFAULT wraps the output with line breaks, so the server receives multi-line
			// text.
			filecontent = Base64.encodeToString(buffer, 0, length,
					Base64.DEFAULT);

		} catch (Exception e) {

			// A read or encode failure hides the loading bar and returns before any request is
			// built.
			Log.d(TAG, "Exception");
			loading_bar.setVisibility(View.GONE);
			mToast.makeText("发生异常");
			return;
		}
		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
				.buildHeadImageFileContentUploadParam(
						AppSharedPreferencesHelper.getCurrentUid(),
						filecontent, PharmacyConstantDef.TYPE_UPLOAD_HEADER);

		executeRequest(
				BuptRequestFactory.getHeadImageFileContentUploadRequest(
						jsonRequest, new BuptRequestListener() {

							@Override
							public void onResponse(JSONObject response) {
								LogUtil.d(TAG, "上传HeadImage" + response);
								// Only RESPONSE_CODE_SUC counts as success; any other code is
								// reported to the handler as a failed upload.
								int resposeCode = response.getIntValue("code");
								if (resposeCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
									LogUtil.d(TAG, "上传成功" + response);
									mResponseHeaderUri = response
											.getString("url");
									if (mType == FROM_TYPE_EDIT) {

										// Set before the message is posted, so the editInfo call
										// that the handler triggers sends the new face path.
										mNewInfo.setFaceurl(mResponseHeaderUri);
									}

									Message message = handler
											.obtainMessage(UPLOAD_HEAD_END);
									message.getData().putBoolean(
											REQUEST_RESULT, true);
									message.sendToTarget();
								} else {
									LogUtil.e(TAG, "上传失败");
									Message message = handler
											.obtainMessage(UPLOAD_HEAD_END);
									message.getData().putBoolean(
											REQUEST_RESULT, false);
									message.sendToTarget();

								}
							}
						}, new BuptRequestErrListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								LogUtil.e(TAG, "上传失败");
								Message message = handler
										.obtainMessage(UPLOAD_HEAD_END);
								message.getData().putBoolean(REQUEST_RESULT,
										false);
								message.sendToTarget();
							}
						}));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Keeps a second editInfo from starting while an update is pending; doRequestEnd clears it on
	 * success, on a server error code and on a Volley error.
	 */
	boolean inRequesting = false;
	Object requestLock = new Object();

	/**
	 * showLoadingbar is false when called from the handler after an upload, because the bar is
	 * already visible.
	 */
	private void editInfo(boolean showLoadingbar) {
		synchronized (requestLock) {
			if (inRequesting) {
				LogUtil.d("is in editInfo ");
				return;
			}
		}
		synchronized (requestLock) {
			inRequesting = true;
		}
		if (showLoadingbar) {
			loading_bar.setVisibility(View.VISIBLE);
		}

		Log.i(TAG, "mNewInfo: " + mNewInfo.toJsonString());
		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
				.buildUpdateParam(mNewInfo);

		executeRequest(BuptRequestFactory.getUpdateRequest(jsonRequest,
				new BuptRequestListener() {
					@Override
					public void onResponse(JSONObject response) {
						LogUtil.d("response jsonObject: " + response.toString());
						int responseCode = response.getIntValue("code");
						if (responseCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
							// The stored profile is replaced only after the server accepts it, so
							// initViewData loads the edited values next time.
							AppSharedPreferencesHelper.setDoctorInfo(mNewInfo
									.toJsonString());
							doRequestEnd(true, responseCode, "");
							// 修改成功之后 通知首页修改
						} else {
							String msg = response.getString("message");
							doRequestEnd(false, responseCode, msg);
						}

					}
				}, new BuptRequestErrListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Network failures are reported with VOLLEY_ERROR_CODE and a message built
						// by httpErrorHelper.
						doRequestEnd(
								false,
								BuptRequestErrorCode.VOLLEY_ERROR_CODE,
								httpErrorHelper.getMessage(error,
										mContext));
					}
				}));
	}

	/**
	 * Clears the in-flight flag before posting UPDATE_INFO_END with the result, code and message.
	 * The handler shows a toast from the result and passes the whole message to checkCommonError.
	 */
	private void doRequestEnd(boolean result, int errorCode, String errorMsg) {
		synchronized (requestLock) {
			inRequesting = false;
		}
		Message msg = handler.obtainMessage(UPDATE_INFO_END);
		msg.getData().putBoolean(REQUEST_RESULT, result);
		msg.getData().putInt(REQUEST_ERROR_CODE, errorCode);
		msg.getData().putString(REQUEST_ERROR_MSG, errorMsg);
		msg.sendToTarget();
	}

}
