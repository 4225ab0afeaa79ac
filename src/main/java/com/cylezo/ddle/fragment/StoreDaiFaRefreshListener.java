package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class StoreDaiFaRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final StoreDaiFaFragment owner;

	StoreDaiFaRefreshListener(StoreDaiFaFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// A pull while a load is in flight sends nothing. It keeps the flag and calls onRefreshComplete()
		// instead.
		if (!owner.loading) {
			owner.loading = true;
			// pulled from the start reloads, from the end loads the next page
			if (owner.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
				owner.requestData();
			} else {
				if (owner.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
					owner.loadMoreData();
				}
			}
		} else {
			owner.listView.onRefreshComplete();
		}
	}

}
