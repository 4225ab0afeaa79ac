package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DealsRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final ReceiveDealsFragment fragment;

	DealsRefreshListener(ReceiveDealsFragment f) {
		this.fragment = f;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// A second pull while a request is still pending sends nothing and only ends
		// the refresh view.
		if (!fragment.isRefreshing) {
			fragment.isRefreshing = true;
			if (fragment.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
				fragment.requestOrders();
			} else if (fragment.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
				fragment.requestNextPage();
			}
		} else {
			fragment.listView.onRefreshComplete();
		}
	}

}
