package com.bupt.pharmacyclient.weidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText whose right drawable is a button: a tap on it fires OnRightDrawableClickListener,
 * other taps behave as usual.
 */
public class ExEditText extends EditText {

	public interface OnRightDrawableClickListener {
		void onRightDrawableClick();
	}

	private OnRightDrawableClickListener mRightListener;

	public ExEditText(Context context) {
		super(context);
	}

	public ExEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRightDrawable(Drawable left, Drawable right) {
		setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
	}

	public void setRightDrawableOnClickListener(OnRightDrawableClickListener listener) {
		mRightListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mRightListener != null && getCompoundDrawables()[2] != null
				&& event.getAction() == MotionEvent.ACTION_UP
				&& event.getX() >= getWidth() - getTotalPaddingRight()) {
			// end the touch without a click, then report the icon tap
			event.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(event);
			event.setAction(MotionEvent.ACTION_UP);
			mRightListener.onRightDrawableClick();
			return true;
		}
		return super.onTouchEvent(event);
	}
}
