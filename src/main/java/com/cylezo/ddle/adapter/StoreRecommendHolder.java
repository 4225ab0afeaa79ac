/*
 * Caches a store item row's image, name and price views.
 */
package com.cylezo.ddle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class StoreRecommendHolder {

	// 封面
	public ImageView image;
	// 商品名称
	public TextView nameText;
	// 价格
	public TextView priceText;
}
