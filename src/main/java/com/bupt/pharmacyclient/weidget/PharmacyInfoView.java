/*
 * Shows one pharmacy record: text fields, a rating, a round-cornered head image, a call button and
 * a grid of its online doctors. init inflates view_pharmacyinfo into this view, looks up the
 * children, wires the click handlers and runs initUI and initOnLineDoctorGrid. mUser is still null
 * at that point, so both return without filling anything. setDoctorInfo stores the record and
 * reruns both methods in the same order. The doctor list field is replaced from the record by
 * initOnLineDoctorGrid and appended to by addOnLineDoctor. Grid cell sizes come from the grid's
 * measured width, which is 0 until layout has run.
 */
package com.bupt.pharmacyclient.weidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.activity.OnlineDoctorDetailActivity;
import com.bupt.pharmacyclient.adapter.GridOnLineDoctorAdapter;
import com.bupt.pharmacyclient.model.PharmacyInfo;
import com.bupt.pharmacyclient.model.ShortOnLineDoctorInfo;
import com.bupt.pharmacyclient.util.StringUtil;
import com.bupt.pharmacyclient.view.SNSItemView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class PharmacyInfoView extends SNSItemView {

	private static final String tag = "PharmacyInfoView";
	ImageView icon_head;
	private ImageView icon_call;

	/**
	 * Context passed to the constructor, used to build the adapter and to start the call and
	 * doctor-detail activities.
	 */
	private Context mContext;
	TextView doctorDetail_totalNum;

	TextView medicine_address;
	TextView medicine_type;
	TextView medicine_tel;
	private TextView delivery;
	private TextView saleinfo;

	TextView medicine_name;

	TextView deal_scope;

	RatingBar medicine_level;
	LinearLayout onlinedoctors_li;
	private TextView onlinedoctors_num;
	private GridView onlinedoctors;

	private GridOnLineDoctorAdapter mAdapter;
	/**
	 * Doctors shown in the grid; it starts empty and is replaced on each initOnLineDoctorGrid.
	 */
	private ArrayList<ShortOnLineDoctorInfo> list = new ArrayList<ShortOnLineDoctorInfo>();
	/**
	 * Grid width read on the last initOnLineDoctorGrid; 0 if the grid had not been laid out yet.
	 */
	private int gridwidth;
	/**
	 * Pharmacy currently shown; null until setDoctorInfo, and every fill and click path checks it
	 * first.
	 */
	private PharmacyInfo mUser;

	public PharmacyInfoView(Context context) {
		super(context);
		init(context);
	}

	public PharmacyInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@SuppressLint("NewApi")
	public PharmacyInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public PharmacyInfo getDoctorInfo() {
		return mUser;
	}

	/**
	 * Fills the fields before the grid; passing null leaves the current contents as they are.
	 */
	public void setDoctorInfo(PharmacyInfo mUser) {
		this.mUser = mUser;
		initUI();
		initOnLineDoctorGrid();
	}

	private void init(Context context) {

		mContext = context;

		// With this as root, the layout's views are attached to this view, and the returned view
		// is this.
		View convertView = LayoutInflater.from(context)
				.inflate(R.layout.view_pharmacyinfo, this);

		doctorDetail_totalNum = (TextView) convertView.findViewById(R.id.doctorDetail_totalNum);

		medicine_address = (TextView) convertView.findViewById(R.id.medicine_address);

		deal_scope = (TextView) convertView.findViewById(R.id.deal_scope);

		medicine_level = (RatingBar) convertView.findViewById(R.id.medicine_level);

		medicine_type = (TextView) convertView.findViewById(R.id.medicine_type);
		medicine_tel = (TextView) convertView.findViewById(R.id.medicine_tel);
		delivery = (TextView) convertView.findViewById(R.id.delivery);
		saleinfo = (TextView) convertView.findViewById(R.id.sale_info);

		medicine_name = (TextView) convertView.findViewById(R.id.medicine_name);

		icon_head = (ImageView) convertView.findViewById(R.id.icon_head);
		icon_call = (ImageView) convertView.findViewById(R.id.icon_call);
		// The number is read from mUser at click time, so it follows the latest setDoctorInfo; a tap
		// before any data does nothing.
		// ACTION_CALL needs the CALL_PHONE permission.
		icon_call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mUser == null) {
					return;
				}
				Intent intent = new Intent();
				intent.setAction("android.intent.action.CALL");
				intent.setData(Uri.parse("tel:" + mUser.getPhone()));
				mContext.startActivity(intent);
			}
		});

		onlinedoctors_li = (LinearLayout) convertView.findViewById(R.id.onlinedoctors_li);
		onlinedoctors_num = (TextView) convertView.findViewById(R.id.onlinedoctors_num);
		onlinedoctors = (GridView) convertView.findViewById(R.id.onlinedoctors);
		mAdapter = new GridOnLineDoctorAdapter(mContext);
		mAdapter.setDatas(list);
		onlinedoctors.setAdapter(mAdapter);

		onlinedoctors.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.i(tag, "onlinedoctors  item click  position: " + position + "  id  " + id);

				// Looks up the tapped entry in the adapter by grid position and opens its detail
				// page by id.
				ShortOnLineDoctorInfo info = (ShortOnLineDoctorInfo) mAdapter.getItem(position);
				startOnLineDoctorIntent(info.getId());

			}
		});
		// During construction no layout pass has run, so these widths normally log as 0.
		Log.i(tag, "onlinedoctors  width: " + onlinedoctors_li.getWidth() + " Height: "
				+ onlinedoctors_li.getHeight() + " grid width" + onlinedoctors.getWidth());


		initUI();
		initOnLineDoctorGrid();
	}
	
	/**
	 * Swaps in the normal call icon and turns clicks on; the click listener itself is attached in
	 * init.
	 */
	public void SetTelCallable()
	{
		icon_call.setImageResource(R.drawable.panel_call_normal);
		icon_call.setClickable(true);
	}

	private void initOnLineDoctorGrid() {
		if (mUser != null) {
			Log.i(tag, "initUI  initOnLineDoctorGrid  onlinedoctors  width: "
					+ onlinedoctors_li.getWidth() + " Height: " + onlinedoctors_li.getHeight()
					+ " grid width" + onlinedoctors.getWidth());
			// If the grid is unmeasured this is 0, and the adapter keeps its earlier cell sizes.
			gridwidth = onlinedoctors.getWidth();
			// No doctor list means no doctors; an empty list keeps addOnLineDoctor working.
			list = mUser.getDoctor_online() == null ? new ArrayList<ShortOnLineDoctorInfo>() : mUser.getDoctor_online();
			if (list != null) {
				Log.i(tag, "initOnLineDoctorGrid " + list.size());
				onlinedoctors_num.setText(list.size() + "");
				mAdapter.alterData(list);

				// three cells per row once the grid has been measured
				if (gridwidth != 0) {
					// For a 300-pixel grid, cells are 100 wide and 300*6/3/5 = 120 high, using
					// integer division.
					mAdapter.setCountWidth(gridwidth / 3);
					mAdapter.setCountHeight(gridwidth * 6 / 3 / 5);
				}
				mAdapter.notifyDataSetChanged();
				onlinedoctors.invalidate();
				Log.i(tag, "initOnLineDoctorGrid onlinedoctors  width: "
						+ onlinedoctors_li.getWidth() + " Height: " + onlinedoctors_li.getHeight()
						+ " grid width" + onlinedoctors.getWidth());
			}
		}
	}

	/**
	 * Hides the whole doctor section, including the count label.
	 */
	public void hideOnLineDoctorInfo() {
		onlinedoctors_li.setVisibility(View.GONE);
	}

	/**
	 * The detail activity receives the id under the extra key "onlinedoctorid".
	 */
	public void startOnLineDoctorIntent(String onlinedoctorid) {

		Intent intent = new Intent();
		intent.setClass(mContext, OnlineDoctorDetailActivity.class);
		intent.putExtra("onlinedoctorid", onlinedoctorid);
		mContext.startActivity(intent);
	}

	private void initUI() {

		if (mUser != null) {
			medicine_address.setText(mUser.getAddress());
			deal_scope.setText(mUser.getDeal_scope());
			medicine_type.setText(mUser.getMedical_type());
			medicine_tel.setText(mUser.getTel());

			String deliveryInfo;
			// Only a non-empty standard that matches neither placeholder is used; the pattern
			// character is stripped, then the delivery time and the fixed suffix are appended. Any
			// other value shows the placeholder.
			if ((!StringUtil.isEmpty(mUser.getDelivery_standard()))
					&& (!mUser.getDelivery_standard().equals("无"))
					&& (!mUser.getDelivery_standard().equals("null"))) {
				deliveryInfo = mUser.getDelivery_standard().replaceAll("送", "") +
						mUser.getDelivery_time() + "配送";

			} else {
				deliveryInfo = "无";
			}
			delivery.setText(deliveryInfo);

			// Sale info follows the same rule: empty, "null" or the placeholder literal all show
			// the placeholder.
			if ((!StringUtil.isEmpty(mUser.getSale_info())) && (!mUser.getSale_info().equals("无"))
					&& (!mUser.getSale_info().equals("null"))) {

				saleinfo.setText(mUser.getSale_info());
			} else {
				saleinfo.setText("无");
			}
			doctorDetail_totalNum.setText(mUser.getSuccess_num());
			medicine_name.setText(mUser.getName());

			if (!StringUtil.isEmpty(mUser.getRanking())) {

				// Float.valueOf throws NumberFormatException if the ranking is non-empty but not
				// numeric.
				medicine_level.setRating(Float.valueOf(mUser.getRanking()));

			}

			String headerUrl = mUser.getFaceurl();
			// An empty face value shows the bundled default head image instead of loading
			// anything.
			if (StringUtil.isEmpty(headerUrl)) {
				icon_head.setImageResource(R.drawable.login_hedaer);
			} else {
				// The stored face value is appended as it is, as the url parameter of a fixed
				// server address, together with type=2.
				String newHeaderUrl = "http://www.pharmacy.example/index.php?m=UploadCertification&a=getUrl&url="
						+ headerUrl
						+ "&type=2";

				// The default head image is shown while loading, for an empty URI and on failure;
				// the image is cached in memory and on disk and drawn with rounded corners of
				// radius 6.
				DisplayImageOptions	options = new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.login_hedaer)
								// 设置图片Uri为空或是错误的时候显示的图片
						.showImageForEmptyUri(R.drawable.login_hedaer)
								// 设置图片加载/解码过程中错误时候显示的图片
						.showImageOnFail(R.drawable.login_hedaer).cacheInMemory(true)
								// 设置下载的图片是否缓存在SD卡中
						.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(6))
						.build();
				ImageLoader.getInstance().displayImage(newHeaderUrl, icon_head,
								options);
			}
			doctorDetail_totalNum.setText(mUser.getSuccess_num());
			Log.i(tag, "mUser.getRanking: " + mUser.getRanking());
			if (!StringUtil.isEmpty(mUser.getRanking())) {

				medicine_level.setRating(Float.valueOf(mUser.getRanking()));

			}
		}

		Log.i(tag, "initUI onlinedoctors  width: " + onlinedoctors_li.getWidth() + " Height: "
				+ onlinedoctors_li.getHeight() + " grid width" + onlinedoctors.getWidth());
	}

	public void addOnLineDoctor(ShortOnLineDoctorInfo info) {
		// contains relies on ShortOnLineDoctorInfo.equals to reject duplicates. The count label
		// keeps the value set by initOnLineDoctorGrid.
		if (!list.contains(info)) {
			list.add(info);
			mAdapter.alterData(list);
			mAdapter.notifyDataSetChanged();
			Log.i(tag, "addOnLineDoctor onlinedoctors  width: " + onlinedoctors_li.getWidth()
					+ " Height: " + onlinedoctors_li.getHeight() + " grid width"
					+ onlinedoctors.getWidth());
		}
	}
}
