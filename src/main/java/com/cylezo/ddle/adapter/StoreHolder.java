/*
 * Keeps a store row's logo, texts, goods strip layout and three goods image views. StoreAdapter
 * switches the views' visibility on each bind.
 */
package com.cylezo.ddle.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class StoreHolder {

	final StoreAdapter adapter;
	ImageView logo;
	TextView storeName;
	TextView description;
	TextView distance;
	LinearLayout goodsLayout;
	ImageView goodImage1;
	ImageView goodImage2;
	ImageView goodImage3;
	

	StoreHolder(StoreAdapter adapter) {
		this.adapter = adapter;
	}

}
