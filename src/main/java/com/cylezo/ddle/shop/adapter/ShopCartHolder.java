package com.cylezo.ddle.shop.adapter;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Row holder for ShopMallAdapter: it caches the title, description and more texts and ten image views.
 */
class ShopCartHolder {
	TextView titleText;
	TextView descriptionText;
	SimpleDraweeView image1;
	TextView moreText;
	SimpleDraweeView image2;
	SimpleDraweeView image3;
	SimpleDraweeView image4;
	SimpleDraweeView image5;
	SimpleDraweeView image6;
	SimpleDraweeView image7;
	SimpleDraweeView image8;
	SimpleDraweeView image9;
	SimpleDraweeView image10;
	final ShopMallAdapter adapter;

	ShopCartHolder(ShopMallAdapter shopMallAdapter) {
		adapter = shopMallAdapter;
	}
}
