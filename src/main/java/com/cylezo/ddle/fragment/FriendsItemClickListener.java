/*
 * Routes taps on the friends list by row id. Id 0 opens the contact list with "from" set to
 * "friends", id 1 opens CareFriendsActivity, and any other id opens a chat.
 */
package com.cylezo.ddle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.credit.contact.view.ContactListActivity;
import com.cylezo.ddle.activity.CareFriendsActivity;
import com.cylezo.ddle.chat.ChatActivity;

class FriendsItemClickListener implements AdapterView.OnItemClickListener {
	final FriendsFragment fragment;

	FriendsItemClickListener(FriendsFragment friendsfragment) {
		super();
		fragment = friendsfragment;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		if (l == 0) {
			fragment.getActivity().startActivity(new Intent(fragment.getActivity(), ContactListActivity.class).putExtra("from", "friends"));
			return;
		} else if (l == 1) {
			fragment.getActivity().startActivity(new Intent(fragment.getActivity(), CareFriendsActivity.class));
		} else {
			// The chat row is looked up at position i - 1. For example, tapping position 3 reads
			// adapter entry 2's cqid and passes it, with this fragment's class name as "root".
			fragment.getActivity().startActivity(new Intent(fragment.getActivity(), ChatActivity.class).putExtra("cqid", (String)fragment.adapter.getItemMap(i - 1).get("cqid")).putExtra("root", FriendsFragment.class.getName()));
			return;
		}

	}
}
