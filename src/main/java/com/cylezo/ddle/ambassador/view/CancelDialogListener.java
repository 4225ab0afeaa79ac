/*
 * Click handler for a dialog of the voters fragment; a tap only dismisses the dialog and leaves
 * the fragment's state unchanged.
 */
package com.cylezo.ddle.ambassador.view;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
	final VotersFragment fragment;
	final Dialog dialog;

	CancelDialogListener(VotersFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
