/*
 * On a pull from the top, when no load or refresh is running, resets pageIndex to 0 and reloads
 * friends or nearby people according to listType; a pull made while one is running is ended at
 * once.
 */
package com.cylezo.credit.contact.view;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ContactMyFriendRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final ContactMyFriendActivity activity;

	ContactMyFriendRefreshListener(ContactMyFriendActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		if(!activity.refreshing && !activity.loading){
			activity.refreshing = true;
			if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
				activity.pageIndex = 0;
				if(activity.listType == 1){
					activity.loadFriendList();
				}else if(activity.listType == 2){
					activity.loadNearbyList();
				}
			}
		}else{
			activity.listView.onRefreshComplete();
		}
	}
}
