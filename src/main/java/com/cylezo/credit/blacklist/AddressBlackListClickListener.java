/*
 * Opens the blacklist detail screen for a tapped row of the address blacklist, passing that row's
 * uid as an extra keyed by BlackListActivity's class name.
 */
package com.cylezo.credit.blacklist;

import android.content.Intent;
import android.view.View;

import com.cylezo.credit.blacklist.bean.BlackList;
import com.cylezo.request.adapter.OnItemClickListener;

class AddressBlackListClickListener implements OnItemClickListener{

	final AddressBlackListActivity activity;

	AddressBlackListClickListener(AddressBlackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View v, int position) {
		// The position indexes the activity's blackList directly, so the adapter must show that
		// same list in the same order.
		String uid = ((BlackList)activity.blackList.get(position)).getUid();
		activity.startActivity(
				new Intent(activity, BlackListDetailActivity.class)
				.putExtra(BlackListActivity.class.getName(), uid));
	}
}
