package com.cylezo.credit.credit.ptop;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BidRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final CustomBidListActivity activity;

	BidRefreshListener(CustomBidListActivity ac) {
		this.activity = ac;

	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {


		// isRefreshing is shared with the load-more listener, so only one load runs at a time; a
		// pull during a load clears the flag and calls l() instead.
		if (!activity.isRefreshing) {
			activity.isRefreshing = true;

			if (activity.bidListView.g()) {
				
				activity.loadBids();

			} else if (activity.bidListView.h()) {
				activity.loadMoreBids();
			}

		} else {
			activity.isRefreshing = false;
			activity.bidListView.l();
		}

	}

}
