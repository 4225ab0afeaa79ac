/*
 * Submit button of the price editor popup. It closes the popup, then has OrderAdapter send the
 * typed price for the order at the position captured when the popup was shown.
 */
package com.cylezo.ddle.adapter;

import android.view.View;

class ChangePrizeClickListener implements View.OnClickListener {
	final OrderAdapter orderAdapter;
	final int position;

	ChangePrizeClickListener(OrderAdapter orderAdapter, int position) {
		this.orderAdapter = orderAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		orderAdapter.prizePopup.dismiss();
		orderAdapter.changePrice(position);
	}
}
