/*
 * Caches an order row's text views, the single and multi goods layouts, the icons and the image
 * views, so a recycled row skips findViewById; it also keeps the owning ShopOrderAdapter.
 */
package com.cylezo.ddle.shop.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ShopOrderHolder {
	TextView storeNameText;
	TextView statusText;
	TextView goodsNameText;
	TextView amountText;
	TextView rightButton;
	TextView leftButton;
	LinearLayout singleLayout;
	LinearLayout multiLayout;
	ImageView deleteIcon;
	ImageView completedIcon;
	ImageView firstImage;
	ImageView secondImage;
	ImageView thirdImage;
	ImageView fourthImage;
	ImageView fifthImage;
	ImageView singleImage;
	final ShopOrderAdapter adapter;

	ShopOrderHolder(ShopOrderAdapter shopOrderAdapter) {
		adapter = shopOrderAdapter;
	}
}
