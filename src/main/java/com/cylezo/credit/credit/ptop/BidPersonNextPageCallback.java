package com.cylezo.credit.credit.ptop;

import com.cylezo.ddle.image.ToastCallback;
import com.cylezo.ddle.util.Httpbackdata;

/**
 * Next page of investors: appends the rows and advances the page only when rows arrive.
 */
class BidPersonNextPageCallback extends ToastCallback {
	final BidPersonActivity activity;

	BidPersonNextPageCallback(BidPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Httpbackdata data) {
		activity.stopLoading();
		if (data.getDataListArray().size() > 0) {
			activity.page++;
			activity.investors.addAll(data.getDataListArray());
			activity.investorAdapter.notifyDataSetChanged();
		} else {
			activity.showLong("没有更多了~");
		}
	}

	@Override
	public void onFailure(String msg) {
		super.onFailure(msg);
		activity.stopLoading();
	}
}
