/*
 * Caches the views of a two-column row: for the left and right item, an image, name and price
 * text, a container layout and an icon, plus the owning ShopMallAdapter.
 */
package com.cylezo.ddle.shop.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class ShopMallHolder {
	SimpleDraweeView leftImage;
	SimpleDraweeView rightImage;
	TextView leftNameText;
	TextView rightPriceText;
	TextView rightNameText;
	TextView leftPriceText;
	LinearLayout leftLayout;
	LinearLayout rightLayout;
	ImageView leftIcon;
	ImageView rightIcon;
	final ShopMallAdapter adapter;

	ShopMallHolder(ShopMallAdapter shopMallAdapter) {
		adapter = shopMallAdapter;
	}
}
