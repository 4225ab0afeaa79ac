/*
 * Caches a banner row's title, description and "more" text views and three image views, together
 * with the ShopMallAdapter that created it.
 */
package com.cylezo.ddle.shop.adapter;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class ShopBannerHolder {
	TextView titleText;
	TextView descriptionText;
	TextView moreText;
	SimpleDraweeView imageA;
	SimpleDraweeView imageB;
	SimpleDraweeView imageC;
	final ShopMallAdapter adapter;

	ShopBannerHolder(ShopMallAdapter shopMallAdapter) {
		adapter = shopMallAdapter;
	}
}
