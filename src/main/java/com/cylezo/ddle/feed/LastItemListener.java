/*
 * Loads the next feed page when the list's last item becomes visible, skipping it while another
 * load runs; the fragment clears refreshing when the response arrives.
 */
package com.cylezo.ddle.feed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final FriendCircleFragment fragment;

	LastItemListener(FriendCircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
		if (!fragment.refreshing) {
			fragment.refreshing = true;
			fragment.showLoading();
			fragment.loadMore();
		}
	}
}
