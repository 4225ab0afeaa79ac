/*
 * Handles contact-list broadcasts: an intent with an "empty" extra logs that code and shows the
 * empty popup, and any other intent resets the presenter's paging and reloads the contacts.
 */
package com.cylezo.credit.contact.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cylezo.ddle.util.Logger;

class ContactListBroadcastReceiver extends BroadcastReceiver {

	final ContactListActivity activity;
	
	ContactListBroadcastReceiver(ContactListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.hasExtra("empty")) {
			Logger.warn("code", intent.getIntExtra("empty", 0)+" is code");
			activity.showEmptyPopup();
		} else {
			Logger.error("broadcast", "更新成功");
			activity.presenter.resetPage();
			activity.presenter.loadContacts();
		}
	}

}
