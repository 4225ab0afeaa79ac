package com.cylezo.credit.credit;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the agree/refuse dialog: closes it and sends nothing.
 */
class DismissClickListener implements View.OnClickListener {
	final WSCreditGuaranteeActivity activity;
	final Dialog dialog;

	DismissClickListener(WSCreditGuaranteeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
