/*
 * Starts a load-more request when the list's last item becomes visible, unless the shared
 * refreshing flag shows one in flight.
 */
package com.cylezo.credit.credit.drogview;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class NShowLastItemListener implements OnLastItemVisibleListener {

	private final NShowActivity activity;

	NShowLastItemListener(NShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		if (!activity.refreshing) {
			activity.refreshing = true;
			activity.showMoreToast();
			activity.loadMore();
		}
	}

}
