/*
 * Keeps one prize row's logo, code, product, price, time and status views, stored in the row tag.
 */
package com.cylezo.ddle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PrizeHolder {

	final PrizeAdapter adapter;
	ImageView logo;
	TextView code;
	TextView product;
	TextView price;
	TextView time;
	TextView status;
	
	PrizeHolder(PrizeAdapter adapter) {
		this.adapter = adapter;
	}

}
