/*
 * Logs and toasts the display name of the grid entry that gains selection, looking it up by
 * position in the activity's friendList; losing the selection does nothing.
 */
package com.cylezo.credit.contact.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cylezo.credit.contact.bean.ContactPerson;
import com.cylezo.ddle.util.Logger;

@SuppressWarnings("rawtypes")
class ContactFriendItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final ContactFriendActivity activity;
	
	ContactFriendItemSelectedListener(ContactFriendActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The same text goes to the error log and to a short toast.
		Logger.error("gridview", ((ContactPerson) activity.friendList.get(position)).getShowname() + " has been selected. ");
		Toast.makeText(activity, ((ContactPerson) activity.friendList.get(position)).getShowname() + " has been selected. ", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
