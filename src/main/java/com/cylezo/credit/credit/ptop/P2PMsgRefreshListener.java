package com.cylezo.credit.credit.ptop;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull from the top reloads the comments; a pull while a load runs keeps the flag and ends the
 * animation instead.
 */
class P2PMsgRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final P2PMsgActivity activity;

	P2PMsgRefreshListener(P2PMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		if (!activity.isLoading) {
			activity.isLoading = true;
			if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
				activity.loadComments();
			} else if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
				activity.loadMoreComments();
			}
		} else {
			activity.listView.onRefreshComplete();
		}
	}
}
