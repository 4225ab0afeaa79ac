package com.cylezo.credit.credit.ptop;

import android.content.DialogInterface;
import android.content.Intent;

import com.cylezo.credit.credit.nperson.PersonZoom;
import com.cylezo.ddle.chat.ChatActivity;

import java.util.Map;

/**
 * Runs the investor menu entry chosen, in the order of BidPersonActivity.menuItems.
 */
class BidPersonMenuListener implements DialogInterface.OnClickListener {
	final BidPersonActivity activity;
	final Map investor;

	BidPersonMenuListener(BidPersonActivity activity, Map investor) {
		this.activity = activity;
		this.investor = investor;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case 0:
				activity.startActivity(new Intent(activity, PersonZoom.class).putExtra("uid", (String) investor.get("uid")));
				break;
			case 1:
				activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("cqid", "c_" + investor.get("uid"))
						.putExtra("root", BidPersonActivity.class.getName()));
				break;
			case 2:
				activity.startActivity(new Intent(activity, MyTouBidDetailActivity.class).putExtra("bid_id", (String) investor.get("id")));
				break;
		}
	}
}
