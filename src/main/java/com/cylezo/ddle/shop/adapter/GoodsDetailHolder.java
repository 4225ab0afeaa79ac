/*
 * Caches the five child views of a goods detail row between rebinds.
 */
package com.cylezo.ddle.shop.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsDetailHolder {
	ImageView image;
	TextView name;
	TextView spec;
	TextView quantity;
	TextView price;
}
