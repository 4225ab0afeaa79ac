/*
 * Opens a screen for the tapped grid entry based on the person's id: a null, empty or "0" id opens
 * the invite screen, and any other id opens the add-friend screen.
 */
package com.cylezo.credit.contact.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.credit.contact.bean.ContactPerson;

import java.io.Serializable;

class ContactFriendItemClickListener implements AdapterView.OnItemClickListener {

	final ContactFriendActivity activity;
	
	ContactFriendItemClickListener(ContactFriendActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes friendList directly. Example: id "0" opens the invite screen, and id
		// "57" opens the add-friend screen.
		if(TextUtils.isEmpty(((ContactPerson) activity.friendList.get(position)).getId()) || "0".equals(((ContactPerson) activity.friendList.get(position)).getId())){
			Intent intent = new Intent(activity, ContactInviteFriendActivity.class);
			// The person is passed as a Serializable extra keyed by ContactPerson's class name.
			intent.putExtra(ContactPerson.class.getName(), (Serializable) activity.friendList.get(position));
			activity.startActivity(intent);
		}else{
			Intent intent = new Intent(activity, ContactAddFriendActivity.class);
			intent.putExtra(ContactPerson.class.getName(), (Serializable) activity.friendList.get(position));
			activity.startActivity(intent);
		}
	}
}
