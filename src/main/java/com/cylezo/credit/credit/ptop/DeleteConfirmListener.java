/*
 * Dialog button handler that calls the activity's cancelCare with a row index fixed at
 * construction.
 */
package com.cylezo.credit.credit.ptop;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final CustomBidListActivity activity;
	/**
	 * This index is captured once, so the click acts on the row chosen when the dialog was built.
	 */
	final int                   position;

	DeleteConfirmListener(CustomBidListActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.cancelCare(position);
	}

}
