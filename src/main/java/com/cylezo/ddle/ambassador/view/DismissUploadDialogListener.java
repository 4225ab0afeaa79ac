/*
 * Click handler for a dialog on the upload screen; a tap only dismisses the dialog and changes
 * nothing else.
 */
package com.cylezo.ddle.ambassador.view;

import android.app.Dialog;
import android.view.View;

class DismissUploadDialogListener implements View.OnClickListener {
	final AmbUploadInfoActivity activity;
	final Dialog dialog;

	DismissUploadDialogListener(AmbUploadInfoActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
