/*
 * Holds the new-friends activity and is passed to the request adapter as its
 * ContactNewFriendListener.
 */
package com.cylezo.credit.contact.view;

import com.cylezo.credit.contact.adapter.ContactNewFriendListener;

class ContactNewFriendsAdapterListener implements ContactNewFriendListener {
	
	final ContactNewFriendsActivity activity;

	ContactNewFriendsAdapterListener(ContactNewFriendsActivity activity) {
		super();
		this.activity = activity;
	}

}
