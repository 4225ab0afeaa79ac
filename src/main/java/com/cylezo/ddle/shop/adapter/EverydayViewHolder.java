/*
 * Holds the title, description and four image views of a view-type-0 row, found once by
 * ShopMallAdapter.getView and reused through the row's tag.
 */
package com.cylezo.ddle.shop.adapter;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class EverydayViewHolder {
	final ShopMallAdapter adapter;
	TextView titleView;
	TextView descriptionView;
	SimpleDraweeView leftImage;
	SimpleDraweeView topRightImage;
	SimpleDraweeView midRightImage;
	SimpleDraweeView bottomRightImage;

	EverydayViewHolder(ShopMallAdapter adapter) {
		this.adapter = adapter;
	}
}
