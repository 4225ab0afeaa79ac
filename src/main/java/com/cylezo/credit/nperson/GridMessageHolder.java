/*
 * Caches the views of an image-grid feed row (types 2 and 5), created and reused by
 * NewsAdapter.buildGridView.
 */
package com.cylezo.credit.nperson;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

class GridMessageHolder {
	
	final NewsAdapter adapter;
	
	GridMessageHolder(final NewsAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView avatar;
	
	TextView nameText;
	
	TextView contentText;
	
	TextView timeText;
	
	GridView imageGrid;
	
}
