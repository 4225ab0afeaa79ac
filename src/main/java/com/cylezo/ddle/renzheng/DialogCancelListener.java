/*
 * Click handler for a tip dialog button that dismisses the dialog and then finishes the owning
 * RenzhengActivity.
 */
package com.cylezo.ddle.renzheng;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	final RenzhengActivity activity;
	final Dialog dialog;
	
	DialogCancelListener(RenzhengActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
