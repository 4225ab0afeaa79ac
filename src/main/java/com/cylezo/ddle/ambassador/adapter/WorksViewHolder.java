/*
 * Caches the image and title views that a work row switches between.
 */
package com.cylezo.ddle.ambassador.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class WorksViewHolder {

	final WorksAdapter adapter;

	WorksViewHolder(WorksAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView image;
	TextView title;
}
