package com.cylezo.credit.credit.ptop;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Reaching the last comment loads the next page unless a load is running.
 */
class P2PMsgLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final P2PMsgActivity activity;

	P2PMsgLoadMoreListener(P2PMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		if (!activity.isLoading) {
			activity.isLoading = true;
			activity.showMoreToast();
			activity.loadMoreComments();
		}
	}
}
