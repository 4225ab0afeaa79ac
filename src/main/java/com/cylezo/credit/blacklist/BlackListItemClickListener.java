/*
 * Opens the blacklist detail screen for a tapped row of BlackListActivity's blackList. It sends
 * the row's uid under BlackListActivity's class name, the same key the address and search
 * listeners use.
 */
package com.cylezo.credit.blacklist;

import android.content.Intent;
import android.view.View;

import com.cylezo.credit.blacklist.bean.BlackList;
import com.cylezo.request.adapter.OnItemClickListener;

class BlackListItemClickListener implements OnItemClickListener{

	final BlackListActivity activity;

	BlackListItemClickListener(BlackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View v, int position) {
		activity.startActivity(
				new Intent(activity, BlackListDetailActivity.class)
				.putExtra(BlackListActivity.class.getName(), ((BlackList)activity.blackList.get(position)).getUid()));
	}
}
