/*
 * Caches the views of a link feed row (type 3), including the link area whose tag
 * NewsAdapter.onClick reads to open the page.
 */
package com.cylezo.credit.nperson;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class LinkMessageHolder {

	final NewsAdapter adapter;
	
	LinkMessageHolder(final NewsAdapter adapter) {
		this.adapter = adapter;
	}
	
	ImageView avatar;
	
	TextView nameText;
	
	TextView contentText;
	
	TextView timeText;
	
	ImageView image;
	
	TextView titleText;
	
	LinearLayout linkLayout;
	
}
