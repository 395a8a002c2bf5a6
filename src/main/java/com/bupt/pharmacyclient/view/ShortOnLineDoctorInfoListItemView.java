/*
 * Builds one grid cell for an online doctor: a vertical column with a square padded image above a
 * centred name, filled from a ShortOnLineDoctorInfo. Every constructor and onFinishInflate rebuild
 * the children through initView, which then calls setUI, while setDoctor only refreshes text and
 * image. countWidth sizes the column, so it has to be set before initView runs. The mContext,
 * imageLoader and options used here are not declared in this class and come from SNSItemView.
 */
package com.bupt.pharmacyclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.model.ShortOnLineDoctorInfo;
import com.bupt.pharmacyclient.util.StringUtil;

public class ShortOnLineDoctorInfoListItemView extends SNSItemView {

	private static final String tag = "ShortOnLineDoctorInfoListItemView";

	private ShortOnLineDoctorInfo mDoctor;
	/**
	 * Side of the square image and width of the name and column. The first three constructors
	 * leave it at 0, so their children get zero-width layout params.
	 */
	private int countWidth = 0;
	private int countHeight = 0;
	private ImageView onlinedoctoriamge;
	private TextView onlinedoctorname;

	public ShortOnLineDoctorInfoListItemView(Context context) {
		super(context);
		initView();
	}

	public ShortOnLineDoctorInfoListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ShortOnLineDoctorInfoListItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * Doctor and width are stored before initView so the layout params use the width and setUI can
	 * fill the cell at once.
	 */
	public ShortOnLineDoctorInfoListItemView(Context context, ShortOnLineDoctorInfo doctor,
			int width) {
		super(context);
		mDoctor = doctor;
		countWidth = width;
		initView();
	}

	/**
	 * Changes the content only; the layout params built in initView keep their old width.
	 */
	public void setDoctor(ShortOnLineDoctorInfo doctor) {
		mDoctor = doctor;
		setUI();
	}

	public ShortOnLineDoctorInfo getShortOnLineDoctorInfo() {
		return mDoctor;
	}

	/**
	 * initView clears every child first, so any children inflated from XML are replaced by the
	 * built column.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initView();
	}

	private void initView() {
		// Without this, a constructor call followed by onFinishInflate would stack two columns in
		// the cell.
		this.removeAllViews();
		LinearLayout convertView = new LinearLayout(mContext);
		convertView.setOrientation(LinearLayout.VERTICAL);

		onlinedoctoriamge = new ImageView(mContext);
		onlinedoctoriamge.setPadding(10, 10, 10, 10);
		onlinedoctoriamge.setScaleType(ImageView.ScaleType.FIT_XY);
		convertView.addView(onlinedoctoriamge, new LinearLayout.LayoutParams(countWidth, countWidth));

		onlinedoctorname = new TextView(mContext);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(countWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		onlinedoctorname.setGravity(Gravity.CENTER);
		convertView.addView(onlinedoctorname, params);

		LinearLayout.LayoutParams liparams = new LinearLayout.LayoutParams(countWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		this.addView(convertView, liparams);

		setUI();
	}

	/**
	 * Does nothing until a doctor is set. It is reached from initView and setDoctor.
	 */
	private void setUI() {
		if (mDoctor != null) {

			// Pinning min and max to the same value keeps the image square at countWidth, for
			// example 120 by 120.
			if (countWidth != 0) {
				Log.i(tag, "onlinedoctoriamge setwidth : " + countWidth);
				onlinedoctoriamge.setMaxWidth(countWidth);
				onlinedoctoriamge.setMinimumWidth(countWidth);
				onlinedoctoriamge.setMaxHeight(countWidth);
				onlinedoctoriamge.setMinimumHeight(countWidth);
			}
			onlinedoctorname.setText(mDoctor.getName());
			String headerurl = StringUtil.getOnLineDoctorHeaderImageUrl(mDoctor.getFace());
			if (StringUtil.isEmpty(headerurl)) {
				onlinedoctoriamge.setImageResource(R.drawable.icon_doctor_head);
			} else {

				// only reload the image when the url differs from the one already shown
				if (StringUtil.isEmpty((String) (onlinedoctoriamge.getTag()))
						|| (!onlinedoctoriamge.getTag().equals(headerurl))) {
					imageLoader.displayImage(headerurl, onlinedoctoriamge,
							options);
					onlinedoctoriamge.setTag(headerurl);
				}
			}
		}

	}

	public int getCountWidth() {
		return countWidth;
	}

	/**
	 * Does not rebuild the layout; the new value reaches the image limits on the next setUI and
	 * the layout params on the next initView.
	 */
	public void setCountWidth(int countWidth) {
		this.countWidth = countWidth;
	}

	public int getCountHeight() {
		return countHeight;
	}

	public void setCountHeight(int countHeight) {
		this.countHeight = countHeight;
	}

}
