/*
 * Holds the views of one view-type-2 row, which ShopMallAdapter.getView finds once and keeps as
 * the row's tag so a recycled row can reuse them.
 */
package com.cylezo.ddle.shop.adapter;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class BrandViewHolder {
	final ShopMallAdapter adapter;
	TextView titleView;
	TextView descriptionView;
	TextView moreView;
	SimpleDraweeView topImage;
	SimpleDraweeView image1;
	SimpleDraweeView image2;
	SimpleDraweeView image3;
	SimpleDraweeView image4;
	SimpleDraweeView image5;
	SimpleDraweeView image6;

	BrandViewHolder(ShopMallAdapter adapter) {
		this.adapter = adapter;
	}

}
