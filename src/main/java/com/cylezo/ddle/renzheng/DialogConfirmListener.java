/*
 * Click handler for the tip dialog's confirm button; it always dismisses the dialog but finishes
 * RenzhengActivity only while allowClose is false.
 */
package com.cylezo.ddle.renzheng;

import android.app.Dialog;
import android.view.View;

class DialogConfirmListener implements View.OnClickListener {
	final RenzhengActivity activity;
	final Dialog dialog;

	DialogConfirmListener(RenzhengActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (!activity.allowClose) {
			activity.finish();
		}
	}
}
