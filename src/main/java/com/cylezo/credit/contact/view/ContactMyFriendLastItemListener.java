package com.cylezo.credit.contact.view;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ContactMyFriendLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final ContactMyFriendActivity activity;

	ContactMyFriendLastItemListener(ContactMyFriendActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
			// Requests the page at the current pageIndex every time the last row shows. listType 0
			// requests nothing.
			if(activity.listType == 1){
				activity.loadFriendList();
			}else if(activity.listType == 2){
				activity.loadNearbyList();
			}
	}
}
