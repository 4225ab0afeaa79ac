/*
 * Click handler that empties the shared CameraHelper.images list before starting PhotoMainActivity
 * from the given ImageFile activity, so the composer opens with no images selected.
 */
package com.cylezo.ddle.news;

import android.content.Intent;
import android.view.View;

class AddPhotoClickListener implements View.OnClickListener {
	
	final ImageFile activity;

	AddPhotoClickListener(ImageFile activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		CameraHelper.images.clear();

		Intent intent = new Intent();
		// Forwards the caller's "t" extra to PhotoMainActivity.
		intent.setClass(this.activity.context,PhotoMainActivity.class).putExtra("t",this.activity.getIntent().getStringExtra("t"));
		this.activity.startActivity(intent);
	}
}
