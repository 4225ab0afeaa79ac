package com.cylezo.credit.credit.ptop;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * "确认" of the trade-password dialog: sends the investment with the password typed in.
 */
class JoinBidPasswordListener implements DialogInterface.OnClickListener {
	final JoinBidActivity activity;
	final EditText passField;

	JoinBidPasswordListener(JoinBidActivity activity, EditText passField) {
		this.activity = activity;
		this.passField = passField;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.submitBid(passField.getText().toString().trim());
	}
}
