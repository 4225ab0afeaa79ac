package com.cylezo.credit.credit.ptop;

import android.content.Intent;
import android.view.View;

import com.cylezo.request.adapter.OnItemClickListener;

import java.util.Map;

/**
 * Opens the detail of a tapped project the user started.
 */
class MyFangBidItemClickListener implements OnItemClickListener {
	final MyFangBidActivity activity;

	MyFangBidItemClickListener(MyFangBidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		activity.startActivity(new Intent(activity, BidDetailActivity.class)
				.putExtra("oid", (String) ((Map) activity.bidList.get(position)).get("id")));
	}
}
