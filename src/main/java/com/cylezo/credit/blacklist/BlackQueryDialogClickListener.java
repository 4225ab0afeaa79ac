/*
 * Dialog button callback that closes the message dialog it was built with.
 */
package com.cylezo.credit.blacklist;

import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class BlackQueryDialogClickListener implements DialogClickListener{
	
	final BlackQueryActivity queryActivity;
	/**
	 * This is the dialog that onclick dismisses; it is fixed at construction.
	 */
	final MessageDialog dialog;
	
	BlackQueryDialogClickListener(BlackQueryActivity queryActivity,MessageDialog dialog) {
		this.dialog = dialog;
		this.queryActivity = queryActivity;
	}
	
	@Override
	public void onclick() {
		dialog.dismiss();
	}
	
}
