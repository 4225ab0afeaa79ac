package com.cylezo.credit.credit.ptop;

import android.view.View;

import com.cylezo.request.adapter.OnItemClickListener;

import java.util.Map;

/**
 * Offers the menu for a tapped investor: personal space, chat, or the lending detail.
 */
class BidPersonItemClickListener implements OnItemClickListener {
	final BidPersonActivity activity;

	BidPersonItemClickListener(BidPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		Map investor = (Map) activity.investors.get(position);
		activity.dialogBuilder.setItems(activity.menuItems, new BidPersonMenuListener(activity, investor));
		activity.dialogBuilder.create().show();
	}
}
