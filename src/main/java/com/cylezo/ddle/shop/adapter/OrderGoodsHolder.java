/*
 * Caches the six child views of an order-form row for reuse across rebinds.
 */
package com.cylezo.ddle.shop.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class OrderGoodsHolder {
	RelativeLayout store;
	TextView storeName;
	ImageView image;
	TextView description;
	TextView price;
	TextView number;
}
