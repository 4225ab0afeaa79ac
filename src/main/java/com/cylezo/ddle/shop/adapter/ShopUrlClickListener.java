/*
 * Click listener that hands the URL it was built with to ShopMallAdapter.openTarget whenever its
 * view is tapped.
 */
package com.cylezo.ddle.shop.adapter;

import android.view.View;

class ShopUrlClickListener implements View.OnClickListener {
	public ShopUrlClickListener(ShopMallAdapter shopMallAdapter, String url) {
		adapter = shopMallAdapter;
		this.url = "";
		this.url = url;
	}

	@Override
	public void onClick(View view) {
		adapter.openTarget(url);
	}

	private String url;
	final ShopMallAdapter adapter;
}
