/*
 * Dialog button handler that does nothing on click, so choosing that button starts no work in the
 * upload activity.
 */
package com.cylezo.ddle.ambassador.view;

import android.content.DialogInterface;

class NoOpDialogListener implements android.content.DialogInterface.OnClickListener {
	final AmbUploadInfoActivity activity;

	NoOpDialogListener(AmbUploadInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
