/*
 * Click handler for the update dialog's close area; it only dismisses the dialog without
 * downloading.
 */
package com.cylezo.ddle.h;

import android.app.Dialog;
import android.view.View;

class UpdateDismissListener implements View.OnClickListener {

	final UpdateChecker updater;
	final Dialog dialog;

	UpdateDismissListener(UpdateChecker updater, Dialog dialog) {
		this.updater = updater;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
