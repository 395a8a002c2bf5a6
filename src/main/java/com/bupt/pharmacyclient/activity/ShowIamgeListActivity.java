/*
 * Runs a one-time guide. A gesture detector on the ViewFlipper turns taps and flings into page
 * changes. Closing the screen by any path through finish records in preferences that the guide has
 * been shown.
 */
package com.bupt.pharmacyclient.activity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

import com.bupt.pharmacyclient.BaseActivity;
import com.bupt.pharmacyclient.R;

/**
 * 首次使用的引导页，左右滑动或点击翻页，最后一页的按钮关闭
 */
public class ShowIamgeListActivity extends BaseActivity {

	private ViewFlipper flipper;
	private GestureDetector detector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showimagelist);
		flipper = (ViewFlipper) findViewById(R.id.viewflipper);
		detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event lets the detector see the rest of the gesture and report
				// taps and flings.
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				showPage(flipper.getDisplayedChild() + 1);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				// A leftward fling (negative vx) moves forward; a rightward one moves back.
				showPage(flipper.getDisplayedChild() + (vx < 0 ? 1 : -1));
				return true;
			}
		});
		flipper.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return detector.onTouchEvent(event);
			}
		});
		findViewById(R.id.starttrip).setOnClickListener(backClickListener);
	}

	private void showPage(int index) {
		// Out-of-range pages are ignored, so tapping the last page or flinging back on the first
		// does nothing.
		if (index >= 0 && index < flipper.getChildCount()) {
			flipper.setDisplayedChild(index);
		}
	}

	@Override
	public void finish() {
		// Stored before finishing, whichever path called finish.
		getSharedPreferences("showimagelist", MODE_PRIVATE).edit()
				.putBoolean("isImageListShowed", true).commit();
		super.finish();
	}
}
