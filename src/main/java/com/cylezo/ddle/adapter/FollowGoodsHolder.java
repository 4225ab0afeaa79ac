/*
 * Keeps one followed-goods row's picture, name and price views so a recycled row can skip lookups.
 */
package com.cylezo.ddle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FollowGoodsHolder {

	final FollowGoodsAdapter adapter;
	ImageView image;
	TextView name;
	TextView price;
	
	FollowGoodsHolder(FollowGoodsAdapter adapter) {
		this.adapter = adapter;
	}

}
