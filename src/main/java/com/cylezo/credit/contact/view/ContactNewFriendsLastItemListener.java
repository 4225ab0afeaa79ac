/*
 * When the last row becomes visible, asks the presenter for its next page unless a refresh or load
 * is already running; it sets the shared refreshing flag, which the activity's callbacks clear.
 */
package com.cylezo.credit.contact.view;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ContactNewFriendsLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
	
	final ContactNewFriendsActivity activity;

	ContactNewFriendsLastItemListener(ContactNewFriendsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		if(!activity.refreshing){
			activity.refreshing = true;
			activity.loader.loadContacts();
		}
	}

}
