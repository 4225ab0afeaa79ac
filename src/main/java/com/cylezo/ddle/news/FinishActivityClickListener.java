/*
 * Click handler for the finish button; it ends the hosting activity by calling finish() on it.
 */
package com.cylezo.ddle.news;

import android.view.View;

/**
 * 发表要闻      完成按钮
 *
 */
class FinishActivityClickListener implements View.OnClickListener {

	final PhotoMainActivity activity;

	FinishActivityClickListener(PhotoMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
