/*
 * Caches a prize row's image, name and price views, plus the SearchResultAdapter that made it.
 */
package com.cylezo.ddle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * SearchResultAdapter 奖品项的holder
 * 
 */
class PrizeHolder2 {

	ImageView image;
	TextView nameText;
	TextView priceText;

	final SearchResultAdapter adapter;

	PrizeHolder2(SearchResultAdapter adapter) {
		this.adapter = adapter;
	}

}
