package com.cylezo.credit.credit.ptop;

import com.cylezo.ddle.image.ToastCallback;
import com.cylezo.ddle.util.Httpbackdata;

/**
 * First page of investors: replaces the rows; the next load-more asks for n=1.
 */
class BidPersonFirstPageCallback extends ToastCallback {
	final BidPersonActivity activity;

	BidPersonFirstPageCallback(BidPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Httpbackdata data) {
		activity.stopLoading();
		activity.page = 1;
		activity.investors.clear();
		activity.investors.addAll(data.getDataListArray());
		activity.investorAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(String msg) {
		super.onFailure(msg);
		activity.stopLoading();
	}
}
