/*
 * Holds an image row's image and title views plus the WorkAdapter that created it.
 */
package com.cylezo.ddle.shop.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class WorkHolder {
	ImageView image;
	TextView title;
	final WorkAdapter adapter;

	WorkHolder(WorkAdapter workAdapter) {
		super();
		adapter = workAdapter;
	}
}
