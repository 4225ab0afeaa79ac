/*
 * Click handler for a dialog on the player detail screen; a tap just dismisses the dialog and
 * leaves the activity's state unchanged.
 */
package com.cylezo.ddle.ambassador.view;

import android.app.Dialog;
import android.view.View;

class CancelPlayerDialogListener implements View.OnClickListener {
	final PlayerDetailActivity activity;
	final Dialog dialog;

	CancelPlayerDialogListener(PlayerDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
