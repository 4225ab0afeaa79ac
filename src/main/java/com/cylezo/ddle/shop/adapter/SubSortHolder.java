/*
 * Caches a subcategory cell's title view along with the parent category adapter.
 */
package com.cylezo.ddle.shop.adapter;

import android.widget.TextView;

class SubSortHolder {
	SubSortHolder(ShopSortAdapter shopSortAdapter) {
		adapter = shopSortAdapter;
	}
	TextView titleText;
	final ShopSortAdapter adapter;
}
