/*
 * Per-row refuse button handler that forwards the bound guarantee's dbid to the adapter's
 * RefuseListener.
 */
package com.cylezo.credit.credit.ptop.adapter;

import android.view.View;

import com.cylezo.credit.credit.domin.Guarantee;

class RefuseClickListener implements View.OnClickListener {

	final GuaranteeAdapter adapter;
	final Guarantee        guarantee;

	RefuseClickListener(GuaranteeAdapter adapter, Guarantee guarantee) {
		this.adapter = adapter;
		this.guarantee = guarantee;
	}

	@Override
	public void onClick(View v) {
		// The listener is read from the adapter at click time, so one set after binding still
		// receives the click.
		adapter.refuseListener.onRefuse(guarantee.getDbid());
	}

}
