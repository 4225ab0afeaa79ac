/*
 * Receives the swipe-up and swipe-down gestures reported by the custom web view.
 */
package com.cylezo.ddle.web;

public interface OnCustomScrollListener {
	public abstract void onSwipeUp();

	public abstract void onSwipeDown();
}
