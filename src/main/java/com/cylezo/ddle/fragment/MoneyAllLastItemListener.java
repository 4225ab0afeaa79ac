/*
 * When the last row becomes visible and no listener-started request is running, sets loading,
 * shows the loading indicator and asks MoneyAllFragment for the next page. Its callbacks clear the
 * flag.
 */
package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MoneyAllLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final MoneyAllFragment fragment;

	MoneyAllLastItemListener(MoneyAllFragment moneyallfragment) {
		super();
		fragment = moneyallfragment;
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
