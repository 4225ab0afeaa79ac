package com.cylezo.credit.credit.ptop;

import android.content.Intent;
import android.view.View;

import com.cylezo.ddle.AppHelper;
import com.cylezo.request.adapter.OnItemClickListener;

/**
 * Opens the detail screen of a tapped bid, or asks the user to log in first.
 */
class BidListItemClickListener implements OnItemClickListener {
	final BidListFragment fragment;

	BidListItemClickListener(BidListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View view, int position) {
		if (AppHelper.isLoggedIn()) {
			fragment.startActivity(new Intent(fragment.getActivity(), BidDetailActivity.class)
					.putExtra("oid", (String) fragment.bidAdapter.getBid(position).get("id")));
		} else {
			AppHelper.showLoginRequired(fragment.getActivity(), 1);
		}
	}
}
