/*
 * Routes a tap on a search result according to the activity's searchType: a contact's is_hy value
 * picks the add-friend, chat or invite screen, and a blacklist row opens the detail screen with
 * its uid. BlackSearchActivity attaches this listener to the blacklist adapter, which exists only
 * for type "2", so taps normally take the blacklist branch.
 */
package com.cylezo.credit.blacklist;

import android.content.Intent;
import android.view.View;

import com.cylezo.credit.blacklist.bean.BlackList;
import com.cylezo.credit.contact.bean.ContactPerson;
import com.cylezo.credit.contact.view.ContactAddFriendActivity;
import com.cylezo.credit.contact.view.ContactInviteFriendActivity;
import com.cylezo.ddle.chat.ChatActivity;
import com.cylezo.request.adapter.OnItemClickListener;

import java.io.Serializable;

class BlackSearchSecondItemClickListener implements OnItemClickListener{

	final BlackSearchActivity activity;

	BlackSearchSecondItemClickListener(BlackSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View v, int position) {
		if(activity.searchType.equals("1")){
			// For "0" and "2", the contact bean is passed whole as a Serializable extra under
			// ContactPerson's class name; "1" opens chat instead. An unmatched value starts
			// nothing.
			switch (((ContactPerson)activity.contacts.get(position)).getIs_hy()) {
		case "0":
			activity.startActivity(new Intent(activity,ContactAddFriendActivity.class).
					putExtra(ContactPerson.class.getName(), (Serializable)activity.contacts.get(position)));
			break;
		case "1":
			// The chat id prefixes "c_" to the contact id; for example, id 7 gives "c_7".
			activity.startActivity(new Intent(activity,ChatActivity.class).putExtra("cqid", "c_"+((ContactPerson)activity.contacts.get(position)).getId()));
			break;
		case "2":
			activity.startActivity(new Intent(activity,ContactInviteFriendActivity.class)
					.putExtra(ContactPerson.class.getName(), (Serializable)activity.contacts.get(position)));
			break;

		default:
			break;
		}
		}else if (activity.searchType.equals("2")) {
			// The position indexes blackLists, the list that the blacklist adapter displays.
			activity.startActivity(
					new Intent(activity, BlackListDetailActivity.class)
					.putExtra(BlackListActivity.class.getName(), ((BlackList)activity.blackLists.get(position)).getUid()));
		}
	}

}
