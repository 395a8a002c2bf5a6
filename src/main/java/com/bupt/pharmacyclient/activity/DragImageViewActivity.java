/*
 * Shows a picture file full screen; one finger moves it and two fingers pinch-zoom it. onCreate
 * decodes the path from the "imageurl" extra and fits the bitmap centred once the view is laid
 * out. onTouch keeps a small mode state and rebuilds the view's matrix from a snapshot taken when
 * each gesture starts.
 */
package com.bupt.pharmacyclient.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bupt.pharmacyclient.BaseActivity;
import com.bupt.pharmacyclient.R;

/**
 * 浏览订单图片：单指拖动，双指缩放
 */
public class DragImageViewActivity extends BaseActivity implements View.OnTouchListener {

	private static final int NONE = 0, DRAG = 1, ZOOM = 2;

	private ImageView image;
	private Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	/**
	 * Matrix at gesture start. Each move restarts from it, so translation and scale are totals
	 * since the gesture began, not accumulated steps.
	 */
	private final Matrix savedMatrix = new Matrix();
	private final PointF start = new PointF();
	private final PointF mid = new PointF();
	private float startDist;
	private int mode = NONE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dragimageview);
		image = (ImageView) findViewById(R.id.image);
		bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("imageurl"));
		if (bitmap == null) {
			finish();
			return;
		}
		image.setImageBitmap(bitmap);
		image.setOnTouchListener(this);
		// Posted so the view has its laid-out size; before layout, getWidth and getHeight would be
		// 0.
		image.post(new Runnable() {
			@Override
			public void run() {
				// 初始居中适应屏幕
				matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
						new RectF(0, 0, image.getWidth(), image.getHeight()), Matrix.ScaleToFit.CENTER);
				image.setImageMatrix(matrix);
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startDist = spacing(event);
			// Fingers closer than 10 px are ignored, which keeps startDist away from zero as a
			// divisor.
			if (startDist > 10f) {
				savedMatrix.set(matrix);
				mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
			} else if (mode == ZOOM && event.getPointerCount() > 1) {
				// Example: fingers 100 px apart at the start and 150 px now give a scale of 1.5
				// about the midpoint.
				float scale = spacing(event) / startDist;
				matrix.set(savedMatrix);
				matrix.postScale(scale, scale, mid.x, mid.y);
			}
			image.setImageMatrix(matrix);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting either finger ends the gesture; a remaining finger moves nothing until a new
			// ACTION_DOWN.
			mode = NONE;
			break;
		}
		// Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
		// this listener.
		return true;
	}

	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
