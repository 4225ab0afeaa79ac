package com.cylezo.credit.credit.ptop;

import android.view.View;

/**
 * Back button of the investor list.
 */
class BidPersonBackListener implements View.OnClickListener {
	final BidPersonActivity activity;

	BidPersonBackListener(BidPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
