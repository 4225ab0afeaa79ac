/*
 * Animates a zoom toward a target scale, one frame at a time. Each frame multiplies the owner's
 * matrix by a fixed step around a pivot and posts this runnable again until the scale passes the
 * target; it then snaps exactly to the target.
 */
package com.cylezo.ddle.news;

import android.widget.ImageView;

class ImageZoomStepRunnable implements Runnable {

	final PhotoTouchHelper owner;

	private final float stepScale;

	private final float targetScale;

	private final float pivotX;

	private final float pivotY;

	public ImageZoomStepRunnable(PhotoTouchHelper owner, float currentScale, float targetScale, float pivotX, float pivotY) {
		this.owner = owner;
		this.targetScale = targetScale;
		this.pivotX = pivotX;
		this.pivotY = pivotY;

		// Equal scales choose the shrink step, so one 0.93 frame runs before the snap restores the
		// scale.
		if (currentScale < targetScale) {
			stepScale = 1.07F;
		} else {
			stepScale = 0.93F;
		}
	}

	@Override
	public void run() {
		ImageView	 imageView = owner.getImageView();

		if (null != imageView) {
			owner.imageMatrix.postScale(stepScale, stepScale, this.pivotX, this.pivotY);
			owner.applyMatrix();

			float currentScale = owner.getScale();
			// Example: zooming from 1.0 to 2.0 takes eleven 1.07 steps and reaches about 2.105;
			// the final correction then multiplies by about 0.95.
			if ((stepScale > 1.0F && currentScale < this.targetScale) || (stepScale < 1.0F && this.targetScale < currentScale)) {
				AnimationUtil.postOnAnimation(imageView, this);
			} else {
				// Target reached: snap exactly to the target scale
				float scale = this.targetScale / currentScale;
				owner.imageMatrix.postScale(scale, scale, this.pivotX, this.pivotY);
				owner.applyMatrix();
			}
		}
	}
}
