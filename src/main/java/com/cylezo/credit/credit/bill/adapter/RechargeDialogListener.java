/*
 * Positive-button handler for the insufficient-balance dialog: it opens MoneyPutinActivity with
 * the extra "tag" set to "0", then closes the dialog.
 */
package com.cylezo.credit.credit.bill.adapter;

import android.content.Intent;

import com.cylezo.credit.money.MoneyPutinActivity;
import com.cylezo.ddle.view.DialogClickListener;

class RechargeDialogListener implements DialogClickListener {
	final SelectBillAdapter adapter;

	RechargeDialogListener(SelectBillAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onclick() {
		// FLAG_ACTIVITY_NEW_TASK lets the start succeed when the adapter's context is not an
		// Activity.
		adapter.context.startActivity(new Intent(adapter.context, MoneyPutinActivity.class)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("tag", "0"));
		adapter.dialog.dismiss();
	}
}
