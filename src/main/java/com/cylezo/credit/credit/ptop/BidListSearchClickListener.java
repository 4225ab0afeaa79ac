package com.cylezo.credit.credit.ptop;

import android.content.Intent;
import android.view.View;

import com.cylezo.credit.credit.WSCreditSearchActivity;

/**
 * The search row above the bid list opens the bid search.
 */
class BidListSearchClickListener implements View.OnClickListener {
	final BidListFragment fragment;

	BidListSearchClickListener(BidListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(), WSCreditSearchActivity.class));
	}
}
