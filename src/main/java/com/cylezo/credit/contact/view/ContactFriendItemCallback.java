/*
 * Adapter callback for the friend grid that hides the add-friend icon on an item's view holder
 * when the adapter reports that item as selected.
 */
package com.cylezo.credit.contact.view;

import android.view.View;

import com.cylezo.credit.friend.FriendActionListener;
import com.cylezo.credit.friend.FriendViewHolder;

class ContactFriendItemCallback implements FriendActionListener {

	final ContactFriendHandler handler;

	ContactFriendItemCallback(ContactFriendHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void onSelected(FriendViewHolder holder) {
		holder.addFriendIcon.setVisibility(View.GONE);
	}

}
