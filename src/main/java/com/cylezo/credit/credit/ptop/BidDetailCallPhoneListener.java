package com.cylezo.credit.credit.ptop;

import android.content.DialogInterface;

import com.cylezo.ddle.AppHelper;

/**
 * Dials the chosen entry of the phone list; each entry reads "title:phone".
 */
class BidDetailCallPhoneListener implements DialogInterface.OnClickListener {
	final BidDetailActivity activity;

	BidDetailCallPhoneListener(BidDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String item = activity.phoneItems[which].toString();
		AppHelper.dialPhone(activity, item.substring(item.lastIndexOf(':') + 1));
	}
}
