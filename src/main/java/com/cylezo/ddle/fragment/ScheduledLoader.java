/*
 * Runnable posted by FriendsFragment.initView. It runs setupListView before loadFriends so the
 * list and adapter exist before the reply is handled.
 */
package com.cylezo.ddle.fragment;

class ScheduledLoader implements Runnable {
	final FriendsFragment fragment;

	ScheduledLoader(FriendsFragment friendsfragment) {
		super();
		fragment = friendsfragment;
	}

	@Override
	public void run() {
		fragment.setupListView();
		fragment.loadFriends();
	}
}
