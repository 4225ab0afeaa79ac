package com.cylezo.credit.credit.ptop;

import com.cylezo.ddle.util.LoginCallback;

import java.util.HashMap;

/**
 * Login callback for a guest's tap on the loan introduction; after login the user taps again, so nothing
 * more is done here.
 */
class BidIntroduceEmptyCallbackA implements LoginCallback {
	final BidIntroduceActivity activity;

	BidIntroduceEmptyCallbackA(BidIntroduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginSuccess(String type, HashMap params) {
	}

	@Override
	public void onLoginCancelled() {
	}
}
