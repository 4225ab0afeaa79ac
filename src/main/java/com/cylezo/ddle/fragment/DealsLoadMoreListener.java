/*
 * Requests ReceiveDealsFragment's next page when the list's last row shows; setting isRefreshing
 * first makes further callbacks do nothing until a reply or error clears it.
 */
package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DealsLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final ReceiveDealsFragment fragment;

	DealsLoadMoreListener(ReceiveDealsFragment f) {
		fragment = f;
	}

	@Override
	public void onLastItemVisible() {
		if (!fragment.isRefreshing) {
			fragment.isRefreshing = true;
			fragment.showLoading();
			fragment.requestNextPage();
		}
	}

}
