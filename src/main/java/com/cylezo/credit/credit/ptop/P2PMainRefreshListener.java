package com.cylezo.credit.credit.ptop;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull from the top reloads the company page; a pull while a load runs only ends the animation.
 */
class P2PMainRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final P2PMainFragment fragment;

	P2PMainRefreshListener(P2PMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		if (!fragment.isLoading) {
			fragment.isLoading = true;
			fragment.loadFirstPage();
		} else {
			fragment.listView.onRefreshComplete();
		}
	}
}
