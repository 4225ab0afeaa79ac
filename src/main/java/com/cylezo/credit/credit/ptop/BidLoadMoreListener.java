/*
 * Starts loading the next page when the list reaches its last item, showing a toast first.
 */
package com.cylezo.credit.credit.ptop;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BidLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final CustomBidListActivity activity;

	BidLoadMoreListener(CustomBidListActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onLastItemVisible() {

		if (!activity.isRefreshing) {

			// The flag is set before loading, so repeated end-of-list events during a load start
			// nothing.
			activity.isRefreshing = true;

			activity.showMoreToast();
			
			activity.loadNextPage();
		}

	}

}
