/*
 * Click handler for a dialog on the main screen; a tap only dismisses the dialog and changes
 * nothing else in the activity.
 */
package com.cylezo.ddle.ambassador.view;

import android.app.Dialog;
import android.view.View;

class CloseMainDialogListener implements View.OnClickListener {

	final AmbMainFragmentActivity activity;
	final Dialog dialog;

	CloseMainDialogListener(AmbMainFragmentActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
