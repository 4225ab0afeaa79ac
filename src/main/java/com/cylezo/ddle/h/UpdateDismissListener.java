package com.cylezo.ddle.h;

import android.app.Dialog;
import android.view.View;

class UpdateDismissListener implements View.OnClickListener {

	final UpdateChecker updater;
	final Dialog dialog;

	UpdateDismissListener(UpdateChecker u, Dialog d) {
		updater = u;
		dialog = d;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
