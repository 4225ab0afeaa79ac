package com.cylezo.credit.credit.ptop;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Reaching the last row loads the next page unless a load is running.
 */
class P2PMainLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final P2PMainFragment fragment;

	P2PMainLoadMoreListener(P2PMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
		if (!fragment.isLoading) {
			fragment.isLoading = true;
			fragment.loadNextPage();
		}
	}
}
