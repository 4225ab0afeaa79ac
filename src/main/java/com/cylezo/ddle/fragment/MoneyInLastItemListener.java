/*
 * When the last row becomes visible and no listener-started request is running, sets loading,
 * shows the loading indicator and asks MoneyInFragment for the next page. Its callbacks clear the
 * flag.
 */
package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MoneyInLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final MoneyInFragment fragment;

	MoneyInLastItemListener(MoneyInFragment moneyinfragment) {
		super();
		fragment = moneyinfragment;
	}

	@Override
	public void onLastItemVisible() {
		if (!fragment.loading) {
			fragment.loading = true;
			fragment.showLoading();
			fragment.loadNextPage();
		}
	}

}
