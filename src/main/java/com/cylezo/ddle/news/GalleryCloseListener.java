package com.cylezo.ddle.news;

import android.view.View;

class GalleryCloseListener implements View.OnClickListener {
	
	final GalleryActivity gallery;

	GalleryCloseListener(GalleryActivity gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onClick(View view) {
		// The gallery's own intent is reused to open the composer, with its "t" extra
		// forwarded.
		gallery.finish();
		gallery.intent.setClass(gallery.context, PhotoMainActivity.class).putExtra("t",
				gallery.getIntent().getStringExtra("t"));
		gallery.startActivity(gallery.intent);
	}
}
