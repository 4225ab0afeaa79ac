/*
 * Handles pull-to-refresh. When no load is pending, it sets loading and reloads the first page for
 * a pull from the start, or loads the next page for a pull from the end. When a load is pending,
 * it only ends the new pull's animation.
 */
package com.cylezo.credit.nperson;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener {

	final AllFriendsNewsFragment fragment;

	RefreshListener(final AllFriendsNewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		if (!fragment.loading) {
			fragment.loading = true;
			if (fragment.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
				System.out.println("pull-to-refresh");
				fragment.loadFirstPage();
			} else if (fragment.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
				System.out.println("pull-to-load-more");
				fragment.loadNextPage();
			}
		} else {
			fragment.listView.onRefreshComplete();
		}
	}

}
