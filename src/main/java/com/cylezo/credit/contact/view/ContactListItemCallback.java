/*
 * Routes a tap on a contact row by the person's is_hy value: "0" opens the add-friend screen, "1"
 * opens the chat, "2" opens the invite screen, and any other value does nothing.
 */
package com.cylezo.credit.contact.view;

import android.content.Intent;
import android.view.View;

import com.cylezo.credit.contact.bean.ContactPerson;
import com.cylezo.ddle.chat.ChatActivity;
import com.cylezo.request.adapter.OnItemClickListener;

import java.io.Serializable;

@SuppressWarnings({ "rawtypes", "unchecked" })
class ContactListItemCallback implements OnItemClickListener {
	
	final ContactListActivity activity;
	
	ContactListItemCallback(ContactListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(View v, int position) {
		// getIs_hy must not return null, because a String switch on null throws
		// NullPointerException.
		switch (((ContactPerson) activity.contactList.get(position)).getIs_hy()) {
		case "0":
			activity.startActivity(new Intent(activity, ContactAddFriendActivity.class)
			.putExtra(ContactPerson.class.getName(), (Serializable) activity.contactList.get(position)));
			break;
		case "1":
			// The chat id is "c_" followed by the person's id; for example, id 42 gives cqid
			// "c_42".
			activity.startActivity(new Intent(activity, ChatActivity.class)
			.putExtra("cqid", "c_"+((ContactPerson) activity.contactList.get(position)).getId()));
			break;
		case "2":
			activity.startActivity(new Intent(activity, ContactInviteFriendActivity.class)
			.putExtra(ContactPerson.class.getName(), (Serializable) activity.contactList.get(position)));
			break;
		}
	}

}
