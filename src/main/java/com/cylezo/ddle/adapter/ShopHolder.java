/*
 * Caches a shop row's avatar and text views for SearchResultAdapter, stored as the row view's tag.
 */
package com.cylezo.ddle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * SearchResultAdapter的holder
 * 
 */
class ShopHolder {

	ImageView avatar;
	TextView nameText;
	TextView fansText;
	TextView introText;
	final SearchResultAdapter adapter;

	ShopHolder(SearchResultAdapter adapter) {
		this.adapter = adapter;
	}

}
