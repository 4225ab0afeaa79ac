package com.cylezo.credit.credit.ptop;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BidRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final CustomBidListActivity activity;

	BidRefreshListener(CustomBidListActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {


		// isRefreshing is shared with the load-more listener, so only one load runs at a time; a
		// pull during a load keeps the flag set and calls onRefreshComplete() instead.
		if (!activity.isRefreshing) {
			activity.isRefreshing = true;

			if (activity.bidListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
				
				activity.loadFirstPage();

			} else if (activity.bidListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
				activity.loadNextPage();
			}

		} else {
			activity.isRefreshing = true;
			activity.bidListView.onRefreshComplete();
		}

	}

}
