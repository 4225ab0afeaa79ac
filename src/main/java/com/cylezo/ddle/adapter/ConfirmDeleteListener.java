/*
 * Positive button of OrderAdapter's cancel-order dialog. It sends the delete request, then drops
 * the row from the local list and refreshes it.
 */
package com.cylezo.ddle.adapter;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final OrderAdapter orderAdapter;
	final int position;

	ConfirmDeleteListener(OrderAdapter orderAdapter, int position) {
		this.orderAdapter = orderAdapter;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// deleteOrder must run before the removal, because it reads order_id from the entry at
		// this position.
		orderAdapter.deleteOrder(position);
		orderAdapter.orders.remove(position);
		orderAdapter.notifyDataSetChanged();
	}
}
