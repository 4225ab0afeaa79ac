/*
 * Negative-button handler for the insufficient-balance dialog; it closes whichever dialog the
 * adapter last stored.
 */
package com.cylezo.credit.credit.bill.adapter;

import com.cylezo.ddle.view.DialogClickListener;

class DismissDialogListener implements DialogClickListener {
	final SelectBillAdapter adapter;

	DismissDialogListener(SelectBillAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onclick() {
		adapter.dialog.dismiss();
	}
}
