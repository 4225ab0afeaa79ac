package com.cylezo.credit.credit.ptop;

import com.cylezo.ddle.image.ToastCallback;
import com.cylezo.ddle.util.Httpbackdata;

/**
 * First page of the bid list: replaces the rows and restarts paging, so the next load-more asks
 * for n=1.
 */
class BidListFirstPageCallback extends ToastCallback {
	final BidListFragment fragment;

	BidListFirstPageCallback(BidListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Httpbackdata data) {
		fragment.page = 1;
		fragment.bids.clear();
		fragment.bids.addAll(data.getDataListArray());
		// The hub asks for the first page before the list view exists; the adapter made later
		// shows these rows.
		fragment.stopRefreshing();
		if (fragment.bidAdapter != null) {
			fragment.bidAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(String msg) {
		super.onFailure(msg);
		fragment.stopRefreshing();
	}
}
