package com.cylezo.ddle.news;

import android.view.View;

class GalleryCloseListener implements View.OnClickListener {
	
	final GalleryActivity gallery;

	GalleryCloseListener(GalleryActivity gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onClick(View view) {
		// The gallery's own intent is reused to open the composer, with its "type" extra
		// forwarded.
		gallery.finish();
		gallery.intent.setClass(gallery.context, PhotoMainActivity.class).putExtra("type",
				gallery.getIntent().getStringExtra("type"));
		gallery.startActivity(gallery.intent);
	}
}
