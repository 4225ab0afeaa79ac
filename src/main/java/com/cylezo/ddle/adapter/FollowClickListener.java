/*
 * Flips a friend row's follow state in the adapter's map and sends the matching unfollow or follow
 * request. It then refreshes the list so the button shows the new state.
 */
package com.cylezo.ddle.adapter;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
	final CareFriendsAdapter adapter;
	final int position;

	FollowClickListener(CareFriendsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		if ((Boolean) adapter.checkedStates.get(position)) {
			adapter.checkedStates.put(position, false);
			adapter.cancelCare(position);// 取消关注方法
		} else {
			adapter.checkedStates.put(position, true);
			adapter.care(position);// 关注方法
		}
		adapter.notifyDataSetChanged();
	}
}
