/*
 * Shows a form for creating or editing an online doctor's profile and sends it to the server. In
 * add mode every field except the landline is required, along with a header photo and a licence
 * photo. In edit mode (intent extra isEdit) the record named by the onlinedoctorid extra is
 * fetched once on the first resume and copied into the form with name, sex and phone locked. The
 * commit button is then enabled only while EditCheckIfChanged finds a difference. Picked images
 * arrive through the base class hooks, are written to local files, and are Base64-encoded at
 * submit. Network replies are posted to mHandler, which hides the loading bar and then fills the
 * form or closes the screen.
 */
package com.bupt.pharmacyclient.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.bupt.pharmacyclient.PharmacyConstantDef;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.event.PharmacyDoctorInfoChangedEvent;
import com.bupt.pharmacyclient.fileUpload.FileManager;
import com.bupt.pharmacyclient.model.OnlineDoctorInfo;
import com.bupt.pharmacyclient.request.BuptRequestErrListener;
import com.bupt.pharmacyclient.request.BuptRequestErrorCode;
import com.bupt.pharmacyclient.request.BuptRequestFactory;
import com.bupt.pharmacyclient.request.BuptRequestListener;
import com.bupt.pharmacyclient.request.BuptRequestParamFactory;
import com.bupt.pharmacyclient.request.RequestManager;
import com.bupt.pharmacyclient.request.httpErrorHelper;
import com.bupt.pharmacyclient.util.LogUtil;
import com.bupt.pharmacyclient.util.RegexUtil;
import com.bupt.pharmacyclient.util.StringUtil;
import com.bupt.pharmacyclient.weidget.BottomMenuItem;
import com.bupt.pharmacyclient.weidget.SystemTitle;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Overrides the base class hooks onHeaderSelectedCallBack and onLicenseSelectedCallBack, which
 * receive the picked images; showHeaderModificationDialog, saveBitmap, executeRequest and
 * isUploadHeader also come from that base.
 */
public class AddOnLineDoctorActivity extends ImagePickBaseActivity implements android.view.View.OnClickListener {

    /**
     * Header photo and licence image; clicking either opens the picker dialog.
     */
    private ImageView iv_photo_default,license_iv;
    private EditText input_onlinedoctorsummary;
    private EditText input_name, input_sex, input_age, input_phone, input_tel;
    private EditText input_nickname;
    private Button bt_commit;
    private EditText input_specialist_area;
    private EditText input_medical_education;
    private EditText input_academic_achievement;
    private EditText input_industry_concept;
    private EditText input_service_method;
    private EditText input_consult_time;
    private EditText input_treat_address;
    /**
     * Read once from the isEdit intent extra; false means add mode. It selects the fetch in
     * onResume, the watchers in addTextWatch, and the request and image rules the commit uses.
     */
    private boolean isEdit;
    /**
     * The record fetched from the server in edit mode, null until that fetch succeeds. It is the
     * baseline EditCheckIfChanged compares against, and also the object the edit commit fills in
     * place, because onLineDoctor is set to this same reference.
     */
    protected OnlineDoctorInfo mOldOnLineDoctor;
    /**
     * Set to 1 before the header picker opens and to 2 before the licence picker opens.
     */
    private int mImageType = 0;
    /**
     * Fixed at construction from the external storage root plus a millisecond timestamp, so each
     * activity instance gets its own file. onHeaderSelectedCallBack writes the picked bitmap here,
     * and the commit requires the file to exist whenever a new header is sent.
     */
    private String mHeadFilePath = Environment.getExternalStorageDirectory().getAbsoluteFile()+"/qiahao/headphono"+System.currentTimeMillis()+".jpg";
    /**
     * Starts as a timestamped path like the header one. onLicenseSelectedCallBack replaces it with
     * the path of the file FileManager saves, and the add commit reads that file.
     */
    private String mCertFilePath = Environment.getExternalStorageDirectory().getAbsoluteFile()+"/qiahao/certphono"+System.currentTimeMillis()+".jpg";
    private Bitmap mHeadBitmap;
    /**
     * The object the commit fills and sends: a fresh instance in add mode, the same reference as
     * mOldOnLineDoctor in edit mode.
     */
    private OnlineDoctorInfo onLineDoctor;
    /**
     * Message codes for mHandler. SaveOnLineDoctorInfo has no case of its own, so it only hides
     * the loading bar.
     */
    protected static final int SaveOnLineDoctorInfo = 0;
    protected static final int EditOnLineDoctorInfo = 1;
    private static final int GetOnLineDoctorInfoByIdEnd = 2;
    /**
     * Built on first use and reused on later clicks; the service method and consult time dialogs
     * follow the same pattern.
     */
    private Dialog departDialog;
    private ArrayList<BottomMenuItem> bottomMenuItems;
    /**
     * Visible while a request is in flight. Every handler message hides it, and onKeyDown reads
     * its visibility to decide whether back cancels.
     */
    private View loading_bar;
    private String onlinedoctorid;
    private Dialog serviceMethodDialog;
    private Dialog consultTimeDialog;
    /**
     * Set after the first edit-mode fetch, so later resumes, such as returning from another
     * screen, do not fetch again and overwrite the user's edits with server values.
     */
    private boolean isFirstGetInfo = false;
    protected static final String ONLINEDOCTOR = "onlinedoctor";
    private LinearLayout license_iv_li;
    private TextView license_iv_tv;
    /**
     * Set once a header bitmap has been picked and never cleared. It makes the edit commit read
     * the new header file and makes EditCheckIfChanged enable commit.
     */
    private boolean isChangeHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addonlinedoctor);
        // Both extras must be read before initView, because initView hides the licence views and
        // addTextWatch registers watchers only when isEdit is true.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        onlinedoctorid = getIntent().getStringExtra("onlinedoctorid");
        initView();
        initTitle();
    }

    @Override
    protected void onResume() {
        // The fetch runs here rather than in onCreate; loading_bar is already bound because
        // initView ran during onCreate.
        if (isEdit && !isFirstGetInfo) {
            getOnLineDoctorInfoById(onlinedoctorid);
            isFirstGetInfo = true;
        }
        super.onResume();
    }

    /**
     * Shows the loading bar and requests the record by id. Success, server error codes and
     * transport errors all end in doGetOnLineDoctorInfoByIdEnd, so the handler hides the bar again
     * in every case.
     */
    private void getOnLineDoctorInfoById(String onlineDoctorId) {
        loading_bar.setVisibility(View.VISIBLE);
        Log.i(TAG, "onlinedoctorid2: " + onlineDoctorId);
        ConcurrentHashMap<String, String> param = BuptRequestParamFactory
                .buildGetOnLineDoctorByIdParam(onlineDoctorId);
        executeRequest(BuptRequestFactory.getOnLineDoctorInfoByIdRequest(param, new BuptRequestListener() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtil.d("response jsonObject: " + jsonObject.toString());
                int code = jsonObject.getIntValue("code");
                String message = jsonObject.getString("message");
                if (code == PharmacyConstantDef.RESPONSE_CODE_SUC) {
                    // doctor_info is parsed as an array and its first element becomes the edit
                    // baseline. It must be assigned before the end message is posted, because the
                    // handler fills the form from mOldOnLineDoctor.
                    List<OnlineDoctorInfo> onLineDoctors = JSON.parseArray(jsonObject.getString("doctor_info"), OnlineDoctorInfo.class);
                    mOldOnLineDoctor = onLineDoctors.get(0);
                    doGetOnLineDoctorInfoByIdEnd(true, code, message);
                } else {
                    // 错误处理
                    doGetOnLineDoctorInfoByIdEnd(false, code, message);
                }
            }
        }, new BuptRequestErrListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A transport failure reports BuptRequestErrorCode.VOLLEY_ERROR_CODE with text
                // from httpErrorHelper in place of a server code and message.
                doGetOnLineDoctorInfoByIdEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE,
                        httpErrorHelper.getMessage(volleyError, AddOnLineDoctorActivity.this.mContext));
            }
        }));
    }

    /**
     * Packs the outcome into the message bundle under the base class keys and posts it to
     * mHandler. The GetOnLineDoctorInfoByIdEnd case reads none of these values; after a failure
     * mOldOnLineDoctor stays null and initViewWithInfo does nothing.
     */
    private void doGetOnLineDoctorInfoByIdEnd(boolean result, int errorCode, String errorMsg) {
        Message msg = mHandler.obtainMessage(GetOnLineDoctorInfoByIdEnd);
        msg.getData().putBoolean(REQUEST_RESULT, result);
        msg.getData().putInt(REQUEST_ERROR_CODE, errorCode);
        msg.getData().putString(REQUEST_ERROR_MSG, errorMsg);
        msg.sendToTarget();
    }

    private void initTitle() {
        SystemTitle title = (SystemTitle) findViewById(R.id.system_title);
        // The back arrow uses backClickListener from the base class.
        title.setLeftLl(R.drawable.icon_title_back, backClickListener);
        title.setTitle("医生信息");
    }

    /**
     * Binds the form views and their listeners. Only the header image, sex, service method,
     * licence image and commit button get click listeners; consult time has no click listener
     * here, so it is typed.
     */
    private void initView() {
        iv_photo_default = (ImageView) findViewById(R.id.iv_photo_default);
        iv_photo_default.setOnClickListener(this);
        input_name = (EditText) findViewById(R.id.input_name);
        input_sex = (EditText) findViewById(R.id.input_sex);
        input_sex.setOnClickListener(this);
        input_age = (EditText) findViewById(R.id.input_age);
        input_phone = (EditText) findViewById(R.id.input_phone);
        input_tel = (EditText) findViewById(R.id.input_tel);
        license_iv_li = (LinearLayout) findViewById(R.id.license_iv_li);
        license_iv_tv = (TextView) findViewById(R.id.license_iv_tv);
        // Inserts an area-code dash as the user types. Typing 010 gives length 3 starting with 01,
        // so it becomes 010-; typing 0755 gives length 4 with no dash, so it becomes 0755-. The
        // append fires this watcher again at length 4 or 5, where a dash is present or the length
        // is out of range, so it stops there.
        input_tel.addTextChangedListener(new TextWatcher() {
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
                if (s.length() == 3 || s.length() == 4) {
                    String str = s.toString();
                    if (s.length() == 3 && (str.startsWith("01") || str.startsWith("02"))) {
                        input_tel.append("-");
                    } else if (s.length() == 4 && !str.contains("-")) {
                        input_tel.append("-");
                    } else {
                        Log.i(TAG, "Tel num not " + " 4 or " + "already contains  - ");
                    }
                } else {
                    Log.i(TAG, "Tel num not " + "3 or " + "  4 ");
                }
                // In edit mode the landline also feeds the change check; addTextWatch registers no
                // separate watcher for it.
                if (isEdit) {
                    EditCheckIfChanged();
                }
            }
        });
        input_nickname = (EditText) findViewById(R.id.input_nickname);
        input_onlinedoctorsummary = (EditText) findViewById(R.id.input_onlinedoctorsummary);

        input_specialist_area = (EditText) findViewById(R.id.input_specialist_area);
        input_medical_education = (EditText) findViewById(R.id.input_medical_education);
        input_academic_achievement = (EditText) findViewById(R.id.input_academic_achievement);
        input_industry_concept = (EditText) findViewById(R.id.input_industry_concept);
        input_service_method = (EditText) findViewById(R.id.input_rvice_method);
        input_service_method.setOnClickListener(this);

        input_consult_time = (EditText) findViewById(R.id.input_consult_time);
        input_treat_address = (EditText) findViewById(R.id.input_treat_address);
        license_iv = (ImageView) findViewById(R.id.license_iv);
        license_iv.setOnClickListener(this);

        bt_commit = (Button) findViewById(R.id.bt_commit);
        bt_commit.setOnClickListener(this);

        loading_bar = findViewById(R.id.loading_bar);
        // Called after every field is bound, because it attaches watchers to those fields; it
        // registers nothing in add mode.
        addTextWatch();
        // Edit mode hides the licence row, its image and its label, because the edit commit reuses
        // the stored certificate instead of a new pick.
        if (isEdit) {
            license_iv.setVisibility(View.GONE);
            license_iv_tv.setVisibility(View.GONE);
            license_iv_li.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.iv_photo_default: // 点击选择头像
                //弹出对话框选择头像来源
                mImageType = 1;
                // Marks the header path before the base class dialog opens the picker; the licence
                // case below sets 2 and false instead.
                isUploadHeader = true;
                showHeaderModificationDialog();
                break;
            case R.id.input_sex:
                showDepartDialog();
                break;
            case R.id.input_rvice_method:
                showServiceMethodChooseDialog();
                break;
            case R.id.license_iv:
                mImageType = 2;
                isUploadHeader = false;
                showHeaderModificationDialog();
                break;
            // Each required field is checked in order and copied into onLineDoctor as it passes.
            // The first empty or invalid field shows its toast, and break leaves the switch
            // without sending anything.
            case R.id.bt_commit: // 保存
            {
                if (isEdit) {
                    // Nothing to edit until the record has loaded.
                    if (mOldOnLineDoctor == null) {
                        // An edit-mode tap before the fetch has finished, or after it failed, only
                        // shows R.string.error.
                        mToast.makeText(R.string.error);
                        break;
                    }
                    // Edit mode reuses the loaded record, so each setter below changes
                    // mOldOnLineDoctor itself. Values set before a failed check stay in that
                    // baseline.
                    onLineDoctor = mOldOnLineDoctor;
                } else {
                    onLineDoctor = new OnlineDoctorInfo();
                }

                String name = input_name.getText().toString();
                if (StringUtil.isEmpty(name)) {
                    mToast.makeText(R.string.name_is_null);
                    break;
                }
                onLineDoctor.setName(name);

                String sex = input_sex.getText().toString();
                // Rejects both an empty value and one equal to the string 性别.
                if (StringUtil.isEmpty(sex) || sex.equals("性别")) {
                    mToast.makeText(R.string.sex_is_null);
                    break;
                }
                onLineDoctor.setSex(sex);

                String age = input_age.getText().toString();
                if (StringUtil.isEmpty(age)) {
                    mToast.makeText(R.string.age_is_null);
                    break;
                }
                onLineDoctor.setAge(age);

                String phone = input_phone.getText().toString();
                if (StringUtil.isEmpty(phone)) {
                    mToast.makeText(R.string.phone_is_null);
                    break;
                } else {
                    // A non-empty mobile number must also pass RegexUtil.checkMobile; on failure
                    // focus moves to the phone field.
                    if (!RegexUtil.checkMobile(phone)) {
                        mToast.makeText(R.string.login_invalid_input);
                        input_phone.requestFocus();
                        break;
                    }
                }

                onLineDoctor.setPhone(phone);

                // The landline has no required check and is sent as typed, dash included.
                String tel = input_tel.getText().toString();
                onLineDoctor.setTel(tel);

                String nickname = input_nickname.getText().toString();
                if (StringUtil.isEmpty(nickname)) {
                    mToast.makeText(R.string.professional_is_null);
                    break;
                }

                onLineDoctor.setProfessional(nickname);
                String onlinedoctorsummary = input_onlinedoctorsummary.getText().toString();
                if (StringUtil.isEmpty(onlinedoctorsummary)) {
                    mToast.makeText(R.string.summary_is_null);
                    break;
                }
                onLineDoctor.setBrief(onlinedoctorsummary);

                String specialist_area = input_specialist_area.getText().toString();
                if (StringUtil.isEmpty(specialist_area)) {
                    mToast.makeText(R.string.specialist_is_null);
                    break;
                }
                // The specialist text fills both the specialist and good_at properties.
                onLineDoctor.setSpecialist(specialist_area);
                onLineDoctor.setGood_at(specialist_area);

                String medical_education = input_medical_education.getText().toString();
                if (StringUtil.isEmpty(medical_education)) {
                    mToast.makeText(R.string.medical_education_is_null);
                    break;
                }
                onLineDoctor.setEducation(medical_education);

                String academic_achievement = input_academic_achievement.getText().toString();
                if (StringUtil.isEmpty(academic_achievement)) {
                    mToast.makeText(R.string.academic_achievement_is_null);
                    break;
                }
                onLineDoctor.setScholarship(academic_achievement);

                String industry_concept = input_industry_concept.getText().toString();
                if (StringUtil.isEmpty(industry_concept)) {
                    mToast.makeText(R.string.industry_concept_is_null);
                    break;
                }
                onLineDoctor.setMotto(industry_concept);

                String service_method = input_service_method.getText().toString();
                if (StringUtil.isEmpty(service_method)) {
                    mToast.makeText(R.string.servicemode_is_null);
                    break;
                }
                onLineDoctor.setService_mode(service_method);
                String consult_time = input_consult_time.getText().toString();
                if (StringUtil.isEmpty(consult_time)) {
                    mToast.makeText(R.string.consult_time_is_null);
                    break;
                }
                onLineDoctor.setConsultation_time(consult_time);
                String treat_address = input_treat_address.getText().toString();
                if (StringUtil.isEmpty(treat_address)) {
                    mToast.makeText(R.string.treat_address_is_null);
                    break;
                }
                onLineDoctor.setAddress(treat_address);

                //从文件读取然后转为Base64
                Log.i(TAG, "mHeadFilePath; " + mHeadFilePath);
                String face, certificateBase64;
                // Chooses the header payload. In edit mode a newly picked header file is read and
                // Base64-encoded; otherwise the stored face value is sent back unchanged. In add
                // mode the header file must exist.
                if (isEdit) {
                    if (isChangeHeader) {
                        if (mHeadFilePath != null) {
                            File headfile = new File(mHeadFilePath);
                            if (!headfile.exists()) {
                                mToast.makeText("头像未选择或者选择出错");
                                break;
                            }
                            face = getFileContent(mHeadFilePath);
                        } else {
                            mHeadFilePath = mOldOnLineDoctor.getFace();
                            face = mOldOnLineDoctor.getFace();
                        }

                    } else {
                        face = mOldOnLineDoctor.getFace();
                    }
                } else {
                    if (!new File(mHeadFilePath).exists()) {
                        mToast.makeText("头像未选择或者选择出错");
                        break;
                    } else {
                        face = getFileContent(mHeadFilePath);
                    }
                }
                // Edit mode always resends the stored certificate. Add mode requires the licence
                // file saved by onLicenseSelectedCallBack and encodes it.
                if (isEdit) {
                    certificateBase64 = mOldOnLineDoctor.getCertificate();
                } else {
                    if (!new File(mCertFilePath).exists()) {
                        mToast.makeText("证件未选择或者选择出错");
                        break;
                    } else {
                        certificateBase64 = getFileContent(mCertFilePath);
                        onLineDoctor.setCertificate(certificateBase64);
                    }

                }
                onLineDoctor.setCertificate(certificateBase64);
                onLineDoctor.setFace(face);
                // The bar stays visible until the request's callback posts a message to mHandler.
                // While it shows, the back key cancels the request instead of leaving the screen.
                loading_bar.setVisibility(View.VISIBLE);

                if (isEdit) {

                    ConcurrentHashMap<String, String> param = BuptRequestParamFactory
                            .buildEditOnLineDoctorParam(onLineDoctor);
                    // A server rejection shows the returned message and a transport failure shows
                    // a fixed toast. In both cases the form stays open for another try.
                    executeRequest(BuptRequestFactory.EditOnLineDoctorRequest(param, new BuptRequestListener() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            Log.e(TAG, "response jsonObject: " + jsonObject.toString());

                            int code = jsonObject.getIntValue("code");
                            String message = jsonObject.getString("message");

                            if (code == PharmacyConstantDef.RESPONSE_CODE_SUC) {
                                Log.i(TAG, "信息修改成功");
                                mToast.makeText("信息修改成功");
                                // EditOnLineDoctorInfo makes the handler call finish(). A failed
                                // edit sends SaveOnLineDoctorInfo, which only hides the loading
                                // bar, so the form stays open with the user's edits.
                                mHandler.sendEmptyMessage(EditOnLineDoctorInfo);
                                finish();
                            } else {
                                mToast.makeText(message);
                                mHandler.sendEmptyMessage(SaveOnLineDoctorInfo);
                            }
                        }
                    }, new BuptRequestErrListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            LogUtil.e(TAG, "上传失败");
                            mToast.makeText("上传失败");
                            mHandler.sendEmptyMessage(SaveOnLineDoctorInfo);
                        }
                    }));
                } else {
                    ConcurrentHashMap<String, String> param = BuptRequestParamFactory
                            .buildSaveOnLineDoctorInfoParam(onLineDoctor);
                    executeRequest(BuptRequestFactory.SaveOnLineDoctorInfoRequest(param, new BuptRequestListener() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            Log.e(TAG, "response jsonObject: " + jsonObject.toString());

                            int code = jsonObject.getIntValue("code");
                            String message = jsonObject.getString("message");

                            if (code == PharmacyConstantDef.RESPONSE_CODE_SUC) {
                                Log.i(TAG, "添加成功");
                                mToast.makeText("添加成功");
                                // Only the add path posts PharmacyDoctorInfoChangedEvent(true) on
                                // EventBus's default bus; the edit path posts no event.
                                EventBus.getDefault().post(new PharmacyDoctorInfoChangedEvent(true));
                                mHandler.sendEmptyMessage(SaveOnLineDoctorInfo);
                                // The handler message only hides the bar; finish() closes the
                                // screen.
                                finish();
                            } else {
                                mToast.makeText(message);
                                mHandler.sendEmptyMessage(SaveOnLineDoctorInfo);
                            }
                        }
                    }, new BuptRequestErrListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            LogUtil.e(TAG, "上传失败");
                            mHandler.sendEmptyMessage(SaveOnLineDoctorInfo);
                        }
                    }));
                }
                break;
            }
        }

    }

    /**
     * Copies the loaded record into the form and locks name, sex and phone. Each setText fires the
     * edit watchers, which run EditCheckIfChanged against a half-filled form and may enable commit
     * midway. The final setCommitClickable(false) resets the button once every field matches.
     */
    protected void initViewWithInfo() {
        if (mOldOnLineDoctor != null) {

            input_name.setText(mOldOnLineDoctor.getName());

            input_name.setClickable(false);
            input_name.setFocusable(false);
            input_name.setEnabled(false);


            input_age.setText(mOldOnLineDoctor.getAge());

            input_sex.setText(mOldOnLineDoctor.getSex());
            // The sex field also loses its dropdown icon and its click listener, so the chooser
            // dialog cannot open.
            input_sex.setClickable(false);
            input_sex.setFocusable(false);
            input_sex.setCompoundDrawables(null, null, null, null);
            input_sex.setOnClickListener(null);
            input_phone.setText(mOldOnLineDoctor.getPhone());

            input_phone.setClickable(false);
            input_phone.setFocusable(false);
            input_phone.setEnabled(false);
            input_tel.setText(mOldOnLineDoctor.getTel());
            input_nickname.setText(mOldOnLineDoctor.getProfessional());
            input_medical_education.setText(mOldOnLineDoctor.getEducation());
            input_onlinedoctorsummary.setText(mOldOnLineDoctor.getBrief());
            input_specialist_area.setText(mOldOnLineDoctor.getSpecialist());
            input_academic_achievement.setText(mOldOnLineDoctor.getScholarship());
            input_industry_concept.setText(mOldOnLineDoctor.getMotto());
            input_service_method.setText(mOldOnLineDoctor.getService_mode());
            input_consult_time.setText(mOldOnLineDoctor.getConsultation_time());
            input_treat_address.setText(mOldOnLineDoctor.getAddress());

            String headerUrl = mOldOnLineDoctor.getFace();
            if (StringUtil.isEmpty(headerUrl)) {
                iv_photo_default.setImageResource(R.drawable.login_hedaer);
            } else {
                // A non-empty face value is turned into a URL by
                // StringUtil.getOnLineDoctorHeaderImageUrl. It is shown with 6-pixel rounded
                // corners, cached in memory and on disc, with the default header image while
                // loading, for empty URIs and on failure.
                String newHeaderUrl = StringUtil.getOnLineDoctorHeaderImageUrl(headerUrl);
                DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.login_hedaer)
                        .showImageForEmptyUri(R.drawable.login_hedaer).showImageOnFail(R.drawable.login_hedaer)
                        .cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(6)).build();
                ImageLoader.getInstance().displayImage(newHeaderUrl, iv_photo_default, options);

            }
            setCommitClickable(false);
        }
    }

    public String getFileContent(String filepath) {
        return getFileContent(new File(filepath));
    }

    /**
     * Reads the file with one read call into a buffer 100 bytes longer than the file, and returns
     * the bytes read as Base64 in Base64.DEFAULT form. Any exception, or a result shorter than 20
     * characters, shows a toast and returns null. For example, a 12-byte file encodes to 16
     * characters before any line break and is rejected.
     */
    public String getFileContent(File file) {
        String filecontent = null;
        try {
            FileInputStream in = new FileInputStream(file);
            byte[] buffer;
            buffer = new byte[(int) file.length() + 100];
            int length = in.read(buffer);
            filecontent = Base64.encodeToString(buffer, 0, length, Base64.DEFAULT);
        } catch (Exception e) {
            Log.d(TAG, "Exception");
            mToast.makeText("读取文件失败");
        }

        if (filecontent == null || StringUtil.isEmpty(filecontent) || filecontent.length() < 20) {
            mToast.makeText("读取文件失败");
            filecontent = null;
        }

        return filecontent;

    }

    /**
     * Builds the chooser from R.array.sex on the first call and keeps it. The chosen entry's text
     * is written into input_sex, which in edit mode fires that field's watcher.
     */
    private void showDepartDialog() {
        if (departDialog != null) {
            departDialog.show();
        } else {
            final String[] departList = getResources().getStringArray(R.array.sex);
            departDialog =
                    new android.app.AlertDialog.Builder(this).setTitle(getString(R.string.select_depart_title)).setItems(departList, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            input_sex.setText(departList[which]);
                        }
                    }).show();
        }
    }

    /**
     * Same lazy pattern with R.array.servicemethod, writing the choice into input_service_method.
     */
    private void showServiceMethodChooseDialog() {
        if (serviceMethodDialog != null) {
            serviceMethodDialog.show();
        } else {
            final String[] serviceMethodList = getResources().getStringArray(R.array.servicemethod);
            serviceMethodDialog =
                    new android.app.AlertDialog.Builder(this).setTitle(getString(R.string.select_servicemethod_title)).setItems(serviceMethodList, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            input_service_method.setText(serviceMethodList[which]);
                        }
                    }).show();
        }
    }

    /**
     * Same lazy pattern with R.array.consulttime, writing the choice into input_consult_time.
     */
    private void showConsultTimeChooseDialog() {
        if (consultTimeDialog != null) {
            consultTimeDialog.show();
        } else {
            final String[] consulttimeList = getResources().getStringArray(R.array.consulttime);
            consultTimeDialog =
                    new android.app.AlertDialog.Builder(this).setTitle(getString(R.string.select_consulttime_title)).setItems(consulttimeList, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            input_consult_time.setText(consulttimeList[which]);
                        }
                    }).show();
        }
    }

    /**
     * Handles each posted message on the thread that created the activity. The first step hides
     * the loading bar for every message. EditOnLineDoctorInfo then closes the screen,
     * GetOnLineDoctorInfoByIdEnd fills the form, and SaveOnLineDoctorInfo falls to default.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loading_bar.setVisibility(View.GONE);
            switch (msg.what) {

                case EditOnLineDoctorInfo:
                    finish();
                    break;

                case GetOnLineDoctorInfoByIdEnd:
                    loading_bar.setVisibility(View.GONE);
                    initViewWithInfo();
                    break;

                default:
                    break;
            }
        }
    };
    private static final String tag = "AddOnLineDoctorActivity";
    private static final String TAG = "AddOnLineDoctorActivity";

    /**
     * Saves the picked header to mHeadFilePath with the base class saveBitmap, then shows it and
     * marks the header as changed. An IOException is only logged, so the commit's existence check
     * on that path is what catches a failed save.
     */
    @Override
    protected void onHeaderSelectedCallBack(Bitmap bp) {
        mHeadBitmap = bp;
        Log.i(TAG, "onHeaderSelectedCallBack:" + mHeadFilePath);
        try {
            saveBitmap(mHeadFilePath, mHeadBitmap);
        } catch (IOException e) {
            Log.e(TAG, "onHeaderSelectedCallBack" + "  IOException");
            e.printStackTrace();
        }
        isChangeHeader = true;
        iv_photo_default.setImageBitmap(mHeadBitmap);
        // Rechecks the edit state so a new header enables commit; the check does nothing in add
        // mode.
        EditCheckIfChanged();
    }

    @Override
    protected void onLicenseSelectedCallBack(Uri url) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.iocn_license).showImageOnFail(R.drawable.iocn_license)
                .cacheOnDisc(true).build();

        // The licence image is decoded at the size of license_iv, the view it is shown in.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        int newScreenHeight = screenHeight - getStatusBarHeight();
        ImageLoader.getInstance().displayImage(url.toString(), license_iv, options,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // If FileManager has no instance, mCertFilePath keeps its previous value
                        // and only an error is logged.
                        if (FileManager.getInstance(mContext) != null) {
                            File file = FileManager.getInstance(mContext).saveLocalImage(loadedImage, 50);
                            mCertFilePath = file.getAbsolutePath();
                        } else {
                            LogUtil.e("FileManager is not inited");
                        }

                    }
                }, new ImageLoadingProgressListener() {
                    @Override
                    public void onProgressUpdate(String imageUri, View view, int current, int total) {
                    }
                });
    }

    /**
     * Returns 0, so newScreenHeight above equals the full display height.
     */
    private int getStatusBarHeight() {
        return 0;
    }

    /**
     * While a request is in flight, back hides the bar, asks RequestManager to cancel the requests
     * for this activity, and consumes the key so the screen stays open. A second back press, with
     * the bar hidden, gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK && loading_bar.getVisibility() == View.VISIBLE) {
            loading_bar.setVisibility(View.GONE);
            RequestManager.cancelAll(this);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * In edit mode gives every text field except the landline a watcher that reruns
     * EditCheckIfChanged after each change; the landline already calls it from its dash watcher.
     * Add mode registers none, so the commit button keeps the listener set in initView.
     */
    private void addTextWatch() {
        if (isEdit) {
            input_name.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    Log.i(TAG, "afterTextChanged: " + s.toString());
                    EditCheckIfChanged();
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            input_sex.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    Log.i(TAG, "afterTextChanged: " + s.toString());
                    EditCheckIfChanged();
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            input_age.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    Log.i(TAG, "afterTextChanged: " + s.toString());
                    EditCheckIfChanged();
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            input_phone.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    Log.i(TAG, "afterTextChanged: " + s.toString());
                    EditCheckIfChanged();
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            input_nickname.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    Log.i(TAG, "afterTextChanged: " + s.toString());
                    EditCheckIfChanged();
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            input_onlinedoctorsummary.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    Log.i(TAG, "afterTextChanged: " + s.toString());
                    EditCheckIfChanged();
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            input_specialist_area.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    Log.i(TAG, "afterTextChanged: " + s.toString());
                    EditCheckIfChanged();
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            input_medical_education.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    Log.i(TAG, "afterTextChanged: " + s.toString());
                    EditCheckIfChanged();
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            input_academic_achievement.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    Log.i(TAG, "afterTextChanged: " + s.toString());
                    EditCheckIfChanged();
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            input_industry_concept.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    Log.i(TAG, "afterTextChanged: " + s.toString());
                    EditCheckIfChanged();
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            input_service_method.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    Log.i(TAG, "afterTextChanged: " + s.toString());
                    EditCheckIfChanged();
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            input_consult_time.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    Log.i(TAG, "afterTextChanged: " + s.toString());
                    EditCheckIfChanged();
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            input_treat_address.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    Log.i(TAG, "afterTextChanged: " + s.toString());
                    EditCheckIfChanged();
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }

    }

    /**
     * Runs only in edit mode, once the record has loaded. It enables the commit button when a new
     * header has been picked or any field differs from mOldOnLineDoctor, and disables it otherwise.
     */
    private void EditCheckIfChanged() {
        if (isEdit && mOldOnLineDoctor != null) {
            String name = input_name.getText().toString();
            String sex = input_sex.getText().toString();
            String age = input_age.getText().toString();
            String phone = input_phone.getText().toString();
            String tel = input_tel.getText().toString();
            String nickname = input_nickname.getText().toString();
            String onlinedoctorsummary = input_onlinedoctorsummary.getText().toString();

            String specialist_area = input_specialist_area.getText().toString();
            String medical_education = input_medical_education.getText().toString();
            String academic_achievement = input_academic_achievement.getText().toString();
            String industry_concept = input_industry_concept.getText().toString();
            String service_method = input_service_method.getText().toString();
            String consult_time = input_consult_time.getText().toString();
            String treat_address = input_treat_address.getText().toString();
            // Sex is compared as a code: the text 男 gives 1 and any other text gives 0. A record
            // storing 1 therefore matches only while the field reads 男.
            String sexCode = "1";
            if (!sex.equals("男")) {
                sexCode = "0";
            }
            Log.i(TAG, "setCommitClickable: ");
            // The checks run in a fixed order and the first difference enables commit. Only when
            // no header was picked and all fourteen fields match is the button disabled.
            if (isChangeHeader) {
                setCommitClickable(true);
            } else if (!mOldOnLineDoctor.getAddress().equals(treat_address)) {
                setCommitClickable(true);
            } else if (!mOldOnLineDoctor.getAge().equals(age)) {
                setCommitClickable(true);
            } else if (!mOldOnLineDoctor.getBrief().equals(onlinedoctorsummary)) {
                setCommitClickable(true);
            } else if (!mOldOnLineDoctor.getConsultation_time().equals(consult_time)) {
                setCommitClickable(true);
            } else if (!mOldOnLineDoctor.getEducation().equals(medical_education)) {
                setCommitClickable(true);
            } else if (!mOldOnLineDoctor.getMotto().equals(industry_concept)) {
                setCommitClickable(true);
            } else if (!mOldOnLineDoctor.getName().equals(name)) {
                setCommitClickable(true);
            } else if (!mOldOnLineDoctor.getPhone().equals(phone)) {
                setCommitClickable(true);
            } else if (!mOldOnLineDoctor.getProfessional().equals(nickname)) {
                // Specialist is compared with the specialist field and scholarship with the
                // academic field, as the save maps them and initViewWithInfo fills them, so an
                // untouched field compares equal.
                setCommitClickable(true);
            } else if (!mOldOnLineDoctor.getSpecialist().equals(specialist_area)) {
                setCommitClickable(true);
            } else if (!mOldOnLineDoctor.getService_mode().equals(service_method)) {
                setCommitClickable(true);
            } else if (!mOldOnLineDoctor.getSex().equals(sexCode)) {
                setCommitClickable(true);
            } else if (!mOldOnLineDoctor.getScholarship().equals(academic_achievement)) {
                setCommitClickable(true);
            } else if (!mOldOnLineDoctor.getTel().equals(tel)) {
                setCommitClickable(true);
            } else {
                setCommitClickable(false);
            }
        }

    }

    /**
     * The NewApi suppression covers setBackground, which was added in API level 16.
     */
    @SuppressLint("NewApi")
    private void setCommitClickable(boolean b) {
        // true restores the red background and this activity as the click listener, so taps reach
        // onClick's commit case. false swaps in the gray selector and a no-op listener.
        if (b) {
            Log.i(TAG, "setCommitClickable: " + b);
            bt_commit.setClickable(true);
            bt_commit.setBackground(null);
            bt_commit.setBackgroundResource(R.drawable.btn_red_bg);
            bt_commit.setOnClickListener(this);
        } else {
            bt_commit.setBackgroundResource(R.drawable.btn_gray_selector);
            // Disabled state: clicks are swallowed
            bt_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

    }


}
