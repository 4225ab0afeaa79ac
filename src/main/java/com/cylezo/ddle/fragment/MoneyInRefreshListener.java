/*
 * On a pull-to-refresh, if no request is running, sets loading and requests the first page when
 * pulled from the start, or the next page when pulled from the end. With the mode that
 * setupListView sets, only the start branch applies.
 */
package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MoneyInRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final MoneyInFragment fragment;

	MoneyInRefreshListener(MoneyInFragment moneyinfragment) {
		super();
		fragment = moneyinfragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase pulltorefreshbase) {
		if (!fragment.loading) {
			fragment.loading = true;
			// getCurrentMode reports which end the current pull came from, which picks the
			// request.
			if (fragment.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
				fragment.loadFirstPage();
			} else if (fragment.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
				fragment.loadNextPage();
			}

		} else {
			// a request is already running: just close the refresh view
			fragment.listView.onRefreshComplete();
		}
	}
}
