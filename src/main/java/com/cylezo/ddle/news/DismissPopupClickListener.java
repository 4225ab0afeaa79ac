/*
 * Click handler for the blank area around the popup; it closes the popup window and clears the
 * animation on its layout.
 */
package com.cylezo.ddle.news;

import android.view.View;

/**
 * 点空白处  关闭
 *
 */
class DismissPopupClickListener implements View.OnClickListener {

	final PhotoMainActivity activity;

	DismissPopupClickListener(PhotoMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.popupLayout.clearAnimation();
	}
}
