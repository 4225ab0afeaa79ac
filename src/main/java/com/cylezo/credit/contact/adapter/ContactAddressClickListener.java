/*
 * Opens the profile screen for one contact, passing its id as uid, when the row's avatar is
 * tapped.
 */
package com.cylezo.credit.contact.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cylezo.credit.contact.bean.ContactPerson;
import com.cylezo.credit.credit.nperson.PersonZoom;

class ContactAddressClickListener implements View.OnClickListener {
	final ContactAddressAdapter adapter;
	final ContactPerson data;

	ContactAddressClickListener(ContactAddressAdapter adapter, ContactPerson data) {
		this.adapter = adapter;
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		// A contact without an id does nothing. The new-task flag lets the start work from a
		// context that is not an Activity.
		if (!TextUtils.isEmpty(data.getId()))
			adapter.context.startActivity(new Intent(adapter.context, PersonZoom.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("uid", data.getId()));
	}
}
