/*
 * Lets the user edit an online doctor's profile received in the intent as "onlinedoctorinfo".
 * initView binds the inputs and fills them through initViewWithData, with name, age and sex
 * locked. Pressing next copies the editable inputs back into the model, shows a progress dialog
 * and sends a change request. Every response path posts ChangeOnLineDoctorInfo to mHandler, which
 * cancels the dialog; only a success code also finishes the activity.
 */
package com.bupt.pharmacyclient.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.bupt.pharmacyclient.BaseActivity;
import com.bupt.pharmacyclient.PharmacyConstantDef;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.model.OnlineDoctorInfo;
import com.bupt.pharmacyclient.request.BuptRequestErrListener;
import com.bupt.pharmacyclient.request.BuptRequestFactory;
import com.bupt.pharmacyclient.request.BuptRequestListener;
import com.bupt.pharmacyclient.request.BuptRequestParamFactory;
import com.bupt.pharmacyclient.util.LogUtil;
import com.bupt.pharmacyclient.weidget.SystemTitle;

import java.util.concurrent.ConcurrentHashMap;

public class ChangeOnLineDoctorInfoActivity extends BaseActivity {

	/**
	 * Message code for mHandler meaning the change request has ended.
	 */
	protected static final int ChangeOnLineDoctorInfo = 0;
	ImageView iv_photo_default;
	EditText input_name;

	EditText input_sex;

	EditText input_age;

	EditText input_nickname;

	EditText input_onlinedoctorsummary;

	EditText input_specialist_area;

	EditText input_medical_education;

	EditText input_academic_achievement;

	EditText input_industry_concept;

	EditText input_service_method;

	EditText input_consult_time;

	EditText input_treat_address;

	Button bt_next;
	private ProgressDialog pd;
	SystemTitle system_title;
	OnlineDoctorInfo mOnlineDoctorInfo;
	OnlineDoctorInfo mNewOnlineDoctorInfo;
	/**
	 * Only closes the progress dialog; toasts and finish happen in the request callbacks.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ChangeOnLineDoctorInfo:
				pd.cancel();
				break;

			default:
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changeonlinedoctor);
		// When the extra is missing, only a toast is shown and no views are bound or filled.
		mOnlineDoctorInfo = (OnlineDoctorInfo) getIntent().getExtras().getSerializable("onlinedoctorinfo");
		if(mOnlineDoctorInfo != null){
			Log.i(TAG, "mOnlineDoctorInfo: "+mOnlineDoctorInfo.toString());
			initTitle();
			initView();
		}else{
			Log.e(TAG, "ChangeOnLineDoctorInfoActivity getOnlineDoctorInfo error!\t");
			mToast.makeText("获取医生信息失败!");
		}
	}

	private void initView() {
		iv_photo_default = (ImageView) findViewById(R.id.iv_photo_default);
		input_name = (EditText) findViewById(R.id.input_name);
		input_sex = (EditText) findViewById(R.id.input_sex);
		input_age = (EditText) findViewById(R.id.input_age);
		input_nickname = (EditText) findViewById(R.id.input_nickname);
		input_onlinedoctorsummary = (EditText) findViewById(R.id.input_onlinedoctorsummary);
		input_specialist_area = (EditText) findViewById(R.id.input_specialist_area);
		input_medical_education = (EditText) findViewById(R.id.input_medical_education);
		input_academic_achievement = (EditText) findViewById(R.id.input_academic_achievement);
		input_industry_concept = (EditText) findViewById(R.id.input_industry_concept);
		input_service_method = (EditText) findViewById(R.id.input_rvice_method);
		input_consult_time = (EditText) findViewById(R.id.input_consult_time);
		input_treat_address = (EditText) findViewById(R.id.input_treat_address); 
		Button bt_next = (Button) findViewById(R.id.bt_next);
		bt_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeOnLineDoctorInfo();
			}
		});
		// Runs after every input is looked up, because it writes into all of them.
		initViewWithData();
	}

	protected void changeOnLineDoctorInfo() {
		// Both fields now refer to the same object, so the setters below also change
		// mOnlineDoctorInfo. Each input feeds the setter whose getter filled it in
		// initViewWithData, so an untouched screen sends back the original values.
		mNewOnlineDoctorInfo = mOnlineDoctorInfo;
        //职称
		mNewOnlineDoctorInfo.setProfessional(input_nickname.getText().toString());
		//坐堂医简介
		mNewOnlineDoctorInfo.setBrief(input_onlinedoctorsummary.getText().toString());
		//擅长方向
		mNewOnlineDoctorInfo.setScholarship(input_specialist_area.getText().toString());
		//医学教育
		mNewOnlineDoctorInfo.setEducation(input_medical_education.getText().toString());
		//学术成就
		mNewOnlineDoctorInfo.setSpecialist(input_academic_achievement.getText().toString());
		//行业理念
		mNewOnlineDoctorInfo.setMotto(input_industry_concept.getText().toString());
		//服务方式
		mNewOnlineDoctorInfo.setService_mode(input_service_method.getText().toString());
		//咨询时间
		mNewOnlineDoctorInfo.setConsultation_time(input_consult_time.getText().toString());
		//诊疗地址
		mNewOnlineDoctorInfo.setAddress(input_treat_address.getText().toString());
        // The dialog is shown only after the model is updated; every callback below posts
        // ChangeOnLineDoctorInfo so mHandler cancels it.
        pd = new ProgressDialog(mContext);
        pd.setMessage("正在加载中...");
        pd.show();
		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
				.buildChangeOnLineDoctorInfoParam(mNewOnlineDoctorInfo);
		executeRequest(BuptRequestFactory.ChangeOnLineDoctorInfoRequest(jsonRequest, new BuptRequestListener() {
			
			@Override
			public void onResponse(JSONObject response) {
				Log.e(TAG, "response jsonObject: " + response.toString());
                int responseCode = response.getIntValue("code");
                String message = response.getString("message");
               
                // finish() is called right after posting, without waiting; the dialog is cancelled
                // when the queued message runs.
                if (responseCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
                	Log.i(TAG,"成功");
    				mHandler.sendEmptyMessage(ChangeOnLineDoctorInfo);
    				finish();
                }else{
    				mToast.makeText(message);
    				mHandler.sendEmptyMessage(ChangeOnLineDoctorInfo);
                }
			}
		}, new BuptRequestErrListener() {
			
			// A network error closes the dialog and says the upload failed.
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtil.e(TAG, "上传失败");
				mToast.makeText("上传失败");
				mHandler.sendEmptyMessage(ChangeOnLineDoctorInfo);
			}
		}));
		
	}
	/**
	 * Fills the inputs from the model. Name, age and sex are made neither clickable nor focusable
	 * so they cannot be edited, and changeOnLineDoctorInfo never reads them.
	 */
	private void initViewWithData() {
		input_name.setText(mOnlineDoctorInfo.getName());
		input_name.setClickable(false);
		input_name.setFocusable(false);
		input_age.setText(mOnlineDoctorInfo.getAge());
		input_age.setClickable(false);
		input_age.setFocusable(false);
		input_sex.setText(mOnlineDoctorInfo.getSex());
		input_sex.setClickable(false);
		input_sex.setFocusable(false);
		input_nickname.setText(mOnlineDoctorInfo.getProfessional());
		input_medical_education.setText(mOnlineDoctorInfo.getEducation());
		input_onlinedoctorsummary.setText(mOnlineDoctorInfo.getBrief());
		input_specialist_area.setText(mOnlineDoctorInfo.getScholarship());
		input_academic_achievement.setText(mOnlineDoctorInfo.getSpecialist());
		input_industry_concept.setText(mOnlineDoctorInfo.getMotto());
		input_service_method.setText(mOnlineDoctorInfo.getService_mode());
        input_consult_time.setText(mOnlineDoctorInfo.getConsultation_time());
        input_treat_address.setText(mOnlineDoctorInfo.getAddress());
	}

	
	/**
	 * The back icon uses the inherited backClickListener.
	 */
	private void initTitle() {
		SystemTitle system_title = (SystemTitle) findViewById(R.id.system_title);
		system_title.setTitle("医生主页");
		system_title.setLeftLl(R.drawable.icon_title_back, backClickListener);
	}

}
