/*
 * Negative-button listener of OrderAdapter's cancel-order dialog. Its click handler takes no
 * action of its own.
 */
package com.cylezo.ddle.adapter;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final OrderAdapter orderAdapter;

	CancelDialogListener(OrderAdapter orderAdapter) {
		this.orderAdapter = orderAdapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
