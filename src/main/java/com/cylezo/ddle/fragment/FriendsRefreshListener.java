/*
 * Forwards a pull-to-refresh gesture to FriendsFragment.loadFriends, whose reply or error ends the
 * refresh animation.
 */
package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FriendsRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final FriendsFragment fragment;

	FriendsRefreshListener(FriendsFragment friendsfragment) {
		super();
		fragment = friendsfragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase pulltorefreshbase) {
		fragment.loadFriends();
	}
}
