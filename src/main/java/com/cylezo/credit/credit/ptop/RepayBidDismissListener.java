package com.cylezo.credit.credit.ptop;

import android.content.DialogInterface;

/**
 * "取消": closes the recharge prompt.
 */
class RepayBidDismissListener implements DialogInterface.OnClickListener {
	final RepayBidActivity activity;

	RepayBidDismissListener(RepayBidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
