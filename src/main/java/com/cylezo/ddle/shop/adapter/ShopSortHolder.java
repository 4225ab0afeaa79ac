/*
 * Caches a category row's title, "more" text, arrow icon, arrow layout, subcategory grid and
 * divider, so getView only rebinds data on recycled rows.
 */
package com.cylezo.ddle.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylezo.ddle.view.NoScrollGridView;

class ShopSortHolder {
	TextView titleText;
	TextView sortText;
	ImageView goIcon;
	RelativeLayout goLayout;
	NoScrollGridView gridView;
	View divider;
	final ShopSortAdapter adapter;
	
	ShopSortHolder(ShopSortAdapter shopSortAdapter) {
		adapter = shopSortAdapter;
	}
}
