package com.cylezo.ddle.news;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Zoom for a photo in the gallery: pinch to scale, drag a zoomed photo, double tap to zoom in
 * and back. The photo is fitted to the view; imageMatrix holds the user's zoom and offset on top.
 */
public class PhotoTouchHelper implements View.OnTouchListener, GestureDetector.OnDoubleTapListener,
		ScaleGestureDetector.OnScaleGestureListener, View.OnLayoutChangeListener {

	private static final float MIN_SCALE = 1.0F;
	private static final float MID_SCALE = 2.0F;
	private static final float MAX_SCALE = 3.0F;

	final WeakReference<ImageView> viewRef;
	final Matrix imageMatrix = new Matrix();
	View.OnLongClickListener longClickListener;

	private final Matrix drawMatrix = new Matrix();
	private final float[] values = new float[9];
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	private float lastX;
	private float lastY;

	public PhotoTouchHelper(ImageView imageView) {
		viewRef = new WeakReference<ImageView>(imageView);
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		imageView.addOnLayoutChangeListener(this);
		gestureDetector = new GestureDetector(imageView.getContext(), new GestureLongPressListener(this));
		gestureDetector.setOnDoubleTapListener(this);
		scaleDetector = new ScaleGestureDetector(imageView.getContext(), this);
		applyMatrix();
	}

	ImageView getImageView() {
		return viewRef.get();
	}

	/** The user's zoom: 1 is the photo fitted to the view. */
	float getScale() {
		imageMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** Shows the photo fitted to the view, then with the user's zoom and offset. */
	void applyMatrix() {
		ImageView imageView = getImageView();
		if (imageView == null) {
			return;
		}
		drawMatrix.reset();
		Drawable drawable = imageView.getDrawable();
		int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
				&& viewWidth > 0 && viewHeight > 0) {
			drawMatrix.setRectToRect(
					new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
					new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
		}
		drawMatrix.postConcat(imageMatrix);
		imageView.setImageMatrix(drawMatrix);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			// A zoomed photo keeps the pager from taking the drag.
			if (v.getParent() != null) {
				v.getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && getScale() > MIN_SCALE) {
				imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				applyMatrix();
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (getScale() <= MIN_SCALE) {
				imageMatrix.reset();
				applyMatrix();
			}
			break;
		}
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float factor = detector.getScaleFactor();
		float scale = getScale();
		if ((scale < MAX_SCALE || factor < 1.0F) && (scale > MIN_SCALE / 2 || factor > 1.0F)) {
			imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
			applyMatrix();
		}
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		ImageView imageView = getImageView();
		if (imageView != null) {
			float scale = getScale();
			float target = scale < MID_SCALE ? MID_SCALE : MIN_SCALE;
			imageView.post(new ImageZoomStepRunnable(this, scale, target, e.getX(), e.getY()));
		}
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
			int oldRight, int oldBottom) {
		applyMatrix();
	}
}
