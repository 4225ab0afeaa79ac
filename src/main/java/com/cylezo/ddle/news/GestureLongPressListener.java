/*
 * Gesture callback that turns a detected long press into a call on the owner's long-click
 * listener, passing it the view held in the owner's viewRef.
 */
package com.cylezo.ddle.news;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureLongPressListener extends GestureDetector.SimpleOnGestureListener {

	final PhotoTouchHelper owner;

	GestureLongPressListener(PhotoTouchHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// If no listener is set, the long press is ignored.
		if (null != owner.longClickListener) {
			owner.longClickListener.onLongClick(owner.viewRef.get());
		}
	}
}
