package com.cylezo.credit.credit.ptop.adapter;

import android.view.View;

import com.cylezo.credit.credit.domin.Guarantee;

class PayClickListener implements View.OnClickListener {

	final GuaranteeAdapter adapter;
	final Guarantee        guarantee;

	PayClickListener(GuaranteeAdapter ad, Guarantee g) {
		this.adapter = ad;
		this.guarantee = g;
	}

	@Override
	public void onClick(View v) {
		// Passes getId(), while accept and refuse pass getDbid().
		adapter.payListener.onPay(guarantee.getId());
	}

}
