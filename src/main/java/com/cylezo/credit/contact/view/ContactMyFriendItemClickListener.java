/*
 * Opens the tapped row: in the friends list (listType 1) a chat with cqid "c_" plus the person's
 * id, and in the nearby list (listType 2) that person's profile by uid; other list types ignore
 * taps.
 */
package com.cylezo.credit.contact.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.credit.contact.bean.ContactPerson;
import com.cylezo.credit.credit.nperson.PersonZoom;
import com.cylezo.ddle.chat.ChatActivity;

class ContactMyFriendItemClickListener implements AdapterView.OnItemClickListener {

	final ContactMyFriendActivity activity;
	
	ContactMyFriendItemClickListener(ContactMyFriendActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// friends is read at position - 1, so list position 1 maps to friends item 0.
		if(activity.listType == 1){
			activity.startActivity(new Intent(activity, ChatActivity.class)
			.putExtra("cqid", "c_"+((ContactPerson) activity.friends.get(position-1)).getId()));
		}else if(activity.listType == 2){
			activity.startActivity(new Intent(activity, PersonZoom.class)
			.putExtra("uid", ((ContactPerson) activity.friends.get(position-1)).getUid()));
		}
	}
}
