/*
 * Keeps one payment type row's icon, name and description views for reuse through the row tag.
 */
package com.cylezo.ddle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ZhifuTypeHolder {

	final ZhifuTypeAdapter adapter;
	ImageView icon;
	TextView name;
	TextView text;
	
	ZhifuTypeHolder(ZhifuTypeAdapter adapter) {
		this.adapter = adapter;
	}

}
