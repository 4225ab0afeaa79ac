/*
 * Opens the profile screen for the new-friend entry at a stored list position when its avatar is
 * tapped.
 */
package com.cylezo.credit.contact.adapter;

import android.content.Intent;
import android.view.View;

import com.cylezo.credit.credit.nperson.PersonZoom;

class ContactAvatarClickListener implements View.OnClickListener {
	final ContactNewFriendAdapter adapter;
	final int position;

	ContactAvatarClickListener(ContactNewFriendAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The item is looked up at click time, so the position must still index the adapter's
		// list.
		adapter.context.startActivity(new Intent(adapter.context, PersonZoom.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("uid", adapter.list.get(position).getId()));
	}
}
