/*
 * Click handler that closes the activity's photo-source popup and clears its animation, leaving
 * the chosen images unchanged.
 */
package com.cylezo.ddle.news;

import android.view.View;

/**
 * 取消照片
 *
 */
class ClearPopupClickListener implements View.OnClickListener {

	final PhotoMainActivity activity;

	ClearPopupClickListener(PhotoMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.popupLayout.clearAnimation();
	}
}
