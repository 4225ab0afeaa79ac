/*
 * Click handler for choosing from the album: it opens AlbumActivity with this screen's "t" extra,
 * plays the slide transition, then closes the popup.
 */
package com.cylezo.ddle.news;

import android.content.Intent;
import android.view.View;

import ren.android.ddle.R;

/**
 * 从相册选择
 *
 */
class OpenAlbumClickListener implements View.OnClickListener {

	final PhotoMainActivity activity;

	OpenAlbumClickListener(PhotoMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Passes this screen's "t" extra on to the album screen.
		Intent intent = new Intent(activity, AlbumActivity.class).putExtra(
				"t", activity.getIntent().getStringExtra("t"));
		activity.startActivity(intent);
		// This call must follow startActivity so the slide animations apply to that transition.
		activity.overridePendingTransition(R.anim.activity_translate_in,
				R.anim.activity_translate_out);

		activity.popupWindow.dismiss();
		activity.popupLayout.clearAnimation();
	}
}
