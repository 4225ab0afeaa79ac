/*
 * Click handler for a dialog of the voters fragment; a tap only dismisses the dialog and changes
 * nothing else.
 */
package com.cylezo.ddle.ambassador.view;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {
	final VotersFragment fragment;
	final Dialog dialog;

	CloseDialogListener(VotersFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
