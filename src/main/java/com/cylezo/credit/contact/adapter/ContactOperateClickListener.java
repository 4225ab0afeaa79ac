/*
 * Handles taps on a new-friend row or its operate button by opening the friend-request screen with
 * the tapped ContactPerson.
 */
package com.cylezo.credit.contact.adapter;

import android.content.Intent;
import android.view.View;

import com.cylezo.credit.contact.bean.ContactPerson;
import com.cylezo.credit.contact.view.ContactsNewFriendActivity;

import ren.android.ddle.R;

class ContactOperateClickListener implements View.OnClickListener {
	final ContactNewFriendAdapter adapter;

	ContactOperateClickListener(ContactNewFriendAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// Both ids share one branch. The ContactPerson comes from the view tag set during binding,
		// so that tag must be set before a tap.
		switch (v.getId()) {
			case R.id.rl_new_friend:
			case R.id.tv_operate://点击按钮,点击cell
				adapter.context.startActivity(new Intent(adapter.context, ContactsNewFriendActivity.class)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.putExtra(ContactsNewFriendActivity.class.getName(), (ContactPerson) v.getTag()));//还要传一下item
				break;
		}
	}
}
