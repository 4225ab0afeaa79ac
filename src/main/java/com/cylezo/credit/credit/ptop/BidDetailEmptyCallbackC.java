package com.cylezo.credit.credit.ptop;

import com.cylezo.ddle.util.LoginCallback;

import java.util.HashMap;

/**
 * Login callback for a guest's tap on the bid detail; after login the user taps again, so nothing
 * more is done here.
 */
class BidDetailEmptyCallbackC implements LoginCallback {
	final BidDetailActivity activity;

	BidDetailEmptyCallbackC(BidDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginSuccess(String type, HashMap params) {
	}

	@Override
	public void onLoginCancelled() {
	}
}
