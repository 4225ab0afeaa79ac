package com.cylezo.credit.credit.ptop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.AppHelper;

import java.util.Map;

/**
 * Opens a tapped bid of the company page, or asks for login first. The list's header rows come
 * before the bids, so they are subtracted from the position.
 */
class P2PMainItemClickListener implements AdapterView.OnItemClickListener {
	final P2PMainFragment fragment;

	P2PMainItemClickListener(P2PMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - fragment.listView.getRefreshableView().getHeaderViewsCount();
		if (index < 0 || index >= fragment.dataList.size()) {
			return;
		}
		if (AppHelper.isLoggedIn()) {
			fragment.startActivity(new Intent(fragment.getActivity(), BidDetailActivity.class)
					.putExtra("oid", (String) ((Map) fragment.dataList.get(index)).get("id")));
		} else {
			AppHelper.showLoginRequired(fragment.getActivity(), 1);
		}
	}
}
