/*
 * On a pull from the top, empties the request list, resets the presenter's page and loads again;
 * if a refresh or last-item load is already running, it closes the pull indicator without sending
 * a request.
 */
package com.cylezo.credit.contact.view;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ContactNewFriendsRefreshListener implements PullToRefreshBase.OnRefreshListener {
	
	final ContactNewFriendsActivity activity;

	ContactNewFriendsRefreshListener(ContactNewFriendsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		if(!activity.refreshing){
			activity.refreshing = true;
			if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
				activity.requests.clear();
				activity.loader.resetPage();
				activity.loader.loadContacts();
			}
		}else{
			activity.listView.onRefreshComplete();
		}
	}
}
