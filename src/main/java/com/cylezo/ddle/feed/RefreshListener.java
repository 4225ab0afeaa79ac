/*
 * Starts a load on a pull gesture: pulling from the start reloads the whole feed, pulling from the
 * end loads the next page.
 */
package com.cylezo.ddle.feed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener {
	final FriendCircleFragment fragment;

	RefreshListener(FriendCircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		if (!fragment.refreshing) {
			fragment.refreshing = true;

			if (fragment.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
				fragment.loadNearby();
			} else if (fragment.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
				fragment.loadMore();
			}
		} else {
			// A load is already running, so the pull is ended at once instead of sending a second
			// request.
			fragment.listView.onRefreshComplete();
		}
	}
}
