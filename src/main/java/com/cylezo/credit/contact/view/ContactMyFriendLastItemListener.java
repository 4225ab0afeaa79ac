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
			// Requests the page at the current pageIndex when the last row shows and no load or pull
			// is running. listType 0 requests nothing.
			if(activity.loading || activity.refreshing){
				return;
			}
			activity.loading = true;
			if(activity.listType == 1){
				activity.loadFriendList();
			}else if(activity.listType == 2){
				activity.loadNearbyList();
			}
	}
}
