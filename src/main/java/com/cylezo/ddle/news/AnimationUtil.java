package com.cylezo.ddle.news;

import android.view.View;

/**
 * Runs a step of a view animation on the next frame.
 */
class AnimationUtil {

	static void postOnAnimation(View view, Runnable runnable) {
		view.postOnAnimation(runnable);
	}
}
