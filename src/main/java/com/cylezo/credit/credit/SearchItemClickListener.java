package com.cylezo.credit.credit;

import android.content.Intent;
import android.view.View;

import com.cylezo.credit.credit.ptop.BidDetailActivity;
import com.cylezo.request.adapter.OnItemClickListener;

/**
 * Opens the detail screen of a bid found by the search.
 */
class SearchItemClickListener implements OnItemClickListener {
	final WSCreditSearchActivity activity;

	SearchItemClickListener(WSCreditSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		activity.startActivity(new Intent(activity, BidDetailActivity.class)
				.putExtra("oid", (String) activity.searchAdapter.getBid(position).get("id")));
	}
}
