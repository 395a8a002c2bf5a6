/*
 * Lays out a left menu and a right menu, each three-quarters of the width, under a full-width
 * center view. Opening a menu animates the center view's translationX sideways to uncover it. A
 * single state field records which side is showing: slideTo sets it, makes the target menu visible
 * before the animation and hides the other menus when the animation ends. EventBus gets a
 * ShowSlidingRightLayerEvent each time the left menu goes from open to closed or back, saying
 * whether it is now open.
 */
package com.bupt.pharmacyclient.weidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bupt.pharmacyclient.event.ShowSlidingRightLayerEvent;

import de.greenrobot.event.EventBus;

/**
 * Holds a left menu, a right menu and the center view on top of them; showing a menu slides the
 * center view aside. Opening or closing the left menu posts ShowSlidingRightLayerEvent.
 */
public class SlidingMenu extends ViewGroup {

	private static final int SHOW_CENTER = 0;
	private static final int SHOW_LEFT = 1;
	private static final int SHOW_RIGHT = 2;
	private static final int SLIDE_DURATION = 250;

	private View mLeftView;
	private View mRightView;
	private View mCenterView;
	private boolean mCanSlideLeft = true;
	private boolean mCanSlideRight = true;
	private int mState = SHOW_CENTER;

	public SlidingMenu(Context context) {
		super(context);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLeftView(View view) {
		mLeftView = view;
		view.setVisibility(View.INVISIBLE);
		// Inserted at index 0, so it draws below the center view, which is added last.
		addView(view, 0);
	}

	public void setRightView(View view) {
		mRightView = view;
		view.setVisibility(View.INVISIBLE);
		addView(view, 0);
	}

	public void setCenterView(View view) {
		mCenterView = view;
		// Added at the end, so it draws on top and covers the menus.
		addView(view);
	}

	public void setCanSliding(boolean left, boolean right) {
		mCanSlideLeft = left;
		mCanSlideRight = right;
	}

	/** Opens the left menu, or closes it when it is open. */
	public void showLeftView() {
		if (mCanSlideLeft && mLeftView != null) {
			// Toggles; from the right menu it switches straight to the left one.
			slideTo(mState == SHOW_LEFT ? SHOW_CENTER : SHOW_LEFT);
		}
	}

	/** Opens the right menu, or closes it when it is open. */
	public void showRightView() {
		if (mCanSlideRight && mRightView != null) {
			slideTo(mState == SHOW_RIGHT ? SHOW_CENTER : SHOW_RIGHT);
		}
	}

	private void slideTo(int state) {
		// Captured before mState changes, so left-menu transitions can be detected.
		boolean wasLeft = mState == SHOW_LEFT;
		mState = state;
		if (state == SHOW_LEFT) {
			// Made visible before the slide so it is uncovered as the center moves; hiding waits
			// for the end action.
			mLeftView.setVisibility(View.VISIBLE);
		} else if (state == SHOW_RIGHT) {
			mRightView.setVisibility(View.VISIBLE);
		}
		if (mCenterView != null) {
			mCenterView.animate().translationX(getCenterOffset()).setDuration(SLIDE_DURATION)
					.withEndAction(new Runnable() {
						@Override
						public void run() {
							// Hides whichever menu is no longer current once the center covers it
							// again.
							updateMenuVisibility();
						}
					});
		} else {
			updateMenuVisibility();
		}
		// Only left-menu changes post: right to left posts true, left to center posts false, and
		// center to right posts nothing.
		if (wasLeft != (state == SHOW_LEFT)) {
			EventBus.getDefault().post(new ShowSlidingRightLayerEvent(state == SHOW_LEFT));
		}
	}

	private void updateMenuVisibility() {
		if (mLeftView != null) {
			mLeftView.setVisibility(mState == SHOW_LEFT ? View.VISIBLE : View.INVISIBLE);
		}
		if (mRightView != null) {
			mRightView.setVisibility(mState == SHOW_RIGHT ? View.VISIBLE : View.INVISIBLE);
		}
	}

	private int getMenuWidth() {
		// Integer maths: a width of 1080 gives 810.
		return getWidth() * 3 / 4;
	}

	private int getCenterOffset() {
		if (mState == SHOW_LEFT) {
			return getMenuWidth();
		}
		return mState == SHOW_RIGHT ? -getMenuWidth() : 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int menuWidth = MeasureSpec.makeMeasureSpec(width * 3 / 4, MeasureSpec.EXACTLY);
		int fullWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int fullHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// The center view is measured at full width; every other child is measured at
			// three-quarters width.
			child.measure(child == mCenterView ? fullWidth : menuWidth, fullHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// The right menu sits against the right edge; for a width of 1080 it spans 270 to
			// 1080.
			int left = child == mRightView ? width - child.getMeasuredWidth() : 0;
			child.layout(left, 0, left + child.getMeasuredWidth(), height);
		}
		// Restores the center's offset after a size change, so a menu that was open stays
		// uncovered.
		if (changed && mCenterView != null) {
			mCenterView.setTranslationX(getCenterOffset());
		}
	}
}
