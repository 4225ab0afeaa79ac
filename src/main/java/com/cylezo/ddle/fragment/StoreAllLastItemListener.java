/*
 * When the last row comes into view, requests the next page unless a load is in flight; the
 * owner's result or error handler clears the flag.
 */
package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class StoreAllLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final StoreAllFragment owner;

	StoreAllLastItemListener(StoreAllFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onLastItemVisible() {
		if (!owner.loading) {
			owner.loading = true;
			owner.showLoading();
			owner.loadMoreData();
		}
	}

}
