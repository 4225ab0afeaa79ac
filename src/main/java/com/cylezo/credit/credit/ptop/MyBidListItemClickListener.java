package com.cylezo.credit.credit.ptop;

import android.content.Intent;
import android.view.View;

import com.cylezo.request.adapter.OnItemClickListener;

import java.util.Map;

/**
 * Opens the detail of a tapped investment of the user.
 */
class MyBidListItemClickListener implements OnItemClickListener {
	final MyBidListActivity activity;

	MyBidListItemClickListener(MyBidListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		activity.startActivity(new Intent(activity, MyTouBidDetailActivity.class)
				.putExtra("bid_id", (String) ((Map) activity.bidList.get(position)).get("id")));
	}
}
