/*
 * Positive-button handler that just dismisses the MessageDialog it was given; UserCenterFragment
 * attaches it to the notice shown when the payee row is tapped without the instalment flag.
 */
package com.cylezo.ddle.fragment;

import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class DismissDialogListener implements DialogClickListener {

	final UserCenterFragment userCenter;
	final MessageDialog dialog;

	DismissDialogListener(UserCenterFragment userCenter, MessageDialog dialog) {
		this.userCenter = userCenter;
		this.dialog = dialog;
	}

	@Override
	public void onclick() {
		dialog.dismiss();
	}

}
