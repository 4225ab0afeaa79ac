/*
 * Per-row pay button handler that sends the guarantee's id, not its dbid, to the adapter's
 * PayListener.
 */
package com.cylezo.credit.credit.ptop.adapter;

import android.view.View;

import com.cylezo.credit.credit.domin.Guarantee;

class PayClickListener implements View.OnClickListener {

	final GuaranteeAdapter adapter;
	final Guarantee        guarantee;

	PayClickListener(GuaranteeAdapter adapter, Guarantee guarantee) {
		this.adapter = adapter;
		this.guarantee = guarantee;
	}

	@Override
	public void onClick(View v) {
		// The listener is read from the adapter at click time, like the accept and refuse
		// handlers.
		adapter.payListener.onPay(guarantee.getId());
	}

}
