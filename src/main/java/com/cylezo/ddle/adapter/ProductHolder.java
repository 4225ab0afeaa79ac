/*
 * Caches a product row's image, text and status views, set as the row tag by SearchResultAdapter.
 */
package com.cylezo.ddle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * SearchResultAdapter 商品项的holder
 * 
 */
class ProductHolder {

	ImageView image;
	TextView descText;
	TextView nameText;
	TextView priceText;
	ImageView statusImage;

	final SearchResultAdapter adapter;

	ProductHolder(SearchResultAdapter adapter) {
		this.adapter = adapter;
	}
}
