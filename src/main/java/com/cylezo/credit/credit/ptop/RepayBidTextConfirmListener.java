package com.cylezo.credit.credit.ptop;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * "确认": sends the repayment with the trade password typed into the dialog.
 */
class RepayBidTextConfirmListener implements DialogInterface.OnClickListener {
	final RepayBidActivity activity;
	final EditText passField;

	RepayBidTextConfirmListener(RepayBidActivity activity, EditText passField) {
		this.activity = activity;
		this.passField = passField;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.submitRepay(passField.getText().toString().trim());
	}
}
