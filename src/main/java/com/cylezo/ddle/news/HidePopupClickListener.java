/*
 * Click handler for the take-photo choice; it asks the activity to open the camera, then closes
 * the popup and clears its animation.
 */
package com.cylezo.ddle.news;

import android.view.View;

/**
 * 拍照
 *
 */
class HidePopupClickListener implements View.OnClickListener {

	final PhotoMainActivity activity;

	HidePopupClickListener(PhotoMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openCamera();
		activity.popupWindow.dismiss();
		activity.popupLayout.clearAnimation();
	}
}
