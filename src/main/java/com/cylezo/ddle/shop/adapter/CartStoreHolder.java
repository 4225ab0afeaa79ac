/*
 * View holder keeping the row's container between rebinds via the view tag.
 */
package com.cylezo.ddle.shop.adapter;

import android.view.ViewGroup;

class CartStoreHolder {
	ViewGroup container;
}
