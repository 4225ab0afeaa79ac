package com.cylezo.credit.credit.ptop;

import com.cylezo.ddle.image.ToastCallback;
import com.cylezo.ddle.util.Httpbackdata;

/**
 * Next page of the bid list: appends the rows; page advances only when rows arrive, so a failed or
 * empty load-more asks for the same n again.
 */
class BidListNextPageCallback extends ToastCallback {
	final BidListFragment fragment;

	BidListNextPageCallback(BidListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Httpbackdata data) {
		fragment.stopRefreshing();
		if (data.getDataListArray().size() > 0) {
			fragment.page++;
			fragment.bids.addAll(data.getDataListArray());
			fragment.bidAdapter.notifyDataSetChanged();
		} else {
			fragment.showToast("没有更多了~");
		}
	}

	@Override
	public void onFailure(String msg) {
		super.onFailure(msg);
		fragment.stopRefreshing();
	}
}
