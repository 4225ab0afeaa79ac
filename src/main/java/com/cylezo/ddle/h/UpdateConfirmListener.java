/*
 * Click handler for the update dialog's positive button: it starts the download, which shows its
 * own progress dialog, and then dismisses the prompt.
 */
package com.cylezo.ddle.h;

import android.app.Dialog;
import android.view.View;

class UpdateConfirmListener implements View.OnClickListener {

	final UpdateChecker updater;
	final Dialog dialog;

	UpdateConfirmListener(UpdateChecker updater, Dialog dialog) {
		this.updater = updater;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		updater.startDownload();
		dialog.dismiss();
	}

}
