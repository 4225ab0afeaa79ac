/*
 * Caches the image view of one uploaded-image row for reuse.
 */
package com.cylezo.ddle.ambassador.adapter;

import android.widget.ImageView;

class ImageViewHolder {

	final ImageAdapter adapter;

	ImageViewHolder(ImageAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView image;
}
