/*
 * Caches the name and price text views of a postage row.
 */
package com.cylezo.ddle.shop.adapter;

import android.widget.TextView;

class PostFeeHolder {
	TextView name;
	TextView price;
}
