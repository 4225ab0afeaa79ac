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
		// Empties the shared image list so the composer opens with no images selected.
		CameraHelper.images.clear();

		Intent intent = new Intent();
		// Forwards the caller's "type" extra to PhotoMainActivity.
		intent.setClass(this.activity.context,PhotoMainActivity.class).putExtra("type",this.activity.getIntent().getStringExtra("type"));
		this.activity.startActivity(intent);
	}
}
