/*
 * Handles taps on the image grid: the trailing add tile opens the photo-source popup, and any
 * other tile opens the gallery screen at that image.
 */
package com.cylezo.ddle.news;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import ren.android.ddle.R;

class GridItemClickListener implements AdapterView.OnItemClickListener {

	final PhotoMainActivity activity;

	GridItemClickListener(PhotoMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only the add tile sits at index images.size(), and a full grid has no add tile, so then
		// every tap opens the gallery.
		if (position == CameraHelper.images.size()) {
			// The keyboard is hidden first so it does not cover the popup shown at the bottom of
			// the root view.
			activity.hideKeyboard();
			activity.popupLayout.startAnimation(AnimationUtils.loadAnimation(
					activity, R.anim.activity_translate_in));
			activity.popupWindow.showAtLocation(activity.rootView,
					Gravity.BOTTOM, 0, 0);
		} else {
			Intent intent = new Intent(activity, GalleryActivity.class);
			intent.putExtra("t", activity.getIntent().getStringExtra("t"));
			intent.putExtra("position", "1");
			// The gallery gets the tapped index as an int under "ID", while "position" is always
			// the string "1".
			intent.putExtra("ID", position);
			activity.startActivity(intent);
		}
	}
}
