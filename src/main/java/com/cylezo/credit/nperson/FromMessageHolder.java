/*
 * Caches the views of a text feed row (types 1 and 4) so that NewsAdapter.buildFromView looks them
 * up only once.
 */
package com.cylezo.credit.nperson;

import android.widget.ImageView;
import android.widget.TextView;

class FromMessageHolder {
	
	final NewsAdapter adapter;
	
	FromMessageHolder(final NewsAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView avatar;
	
	TextView nameText;
	
	TextView contentText;
	
	TextView timeText;
	
}
