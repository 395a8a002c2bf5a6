/*
 * Inflates the system_title layout into itself and keeps references to its left area, left icon,
 * title text and right action view. Screens fill these in through three setters.
 */
package com.bupt.pharmacyclient.weidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bupt.pharmacyclient.R;

/**
 * Title bar of the screens: a left icon area, a centred title and a right text action
 * (tv_right_action and im_right_icon stay hidden until a screen shows them).
 */
public class SystemTitle extends RelativeLayout {

	private LinearLayout mLeftLl;
	private ImageView mLeftIcon;
	private TextView mTitle;
	private TextView mRightAction;

	public SystemTitle(Context context) {
		this(context, null);
	}

	public SystemTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.system_title, this, true);
		mLeftLl = (LinearLayout) findViewById(R.id.title_left_ll);
		// The icon is the left area's first child, so the layout must keep an ImageView in that
		// position.
		mLeftIcon = (ImageView) mLeftLl.getChildAt(0);
		mTitle = (TextView) findViewById(R.id.title);
		mRightAction = (TextView) findViewById(R.id.tv_right_action);
	}

	public void setTitle(String title) {
		mTitle.setText(title);
	}

	public void setLeftLl(int iconRes, View.OnClickListener listener) {
		mLeftIcon.setImageResource(iconRes);
		mLeftLl.setOnClickListener(listener);
	}

	public void setRightText(int strRes, View.OnClickListener listener) {
		mRightAction.setText(strRes);
		// Setting the text also makes the right action visible; none of the setters here hides it
		// again.
		mRightAction.setVisibility(View.VISIBLE);
		mRightAction.setOnClickListener(listener);
	}
}
