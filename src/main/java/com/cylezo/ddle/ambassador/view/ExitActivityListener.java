/*
 * Dialog button handler that finishes the upload activity, so choosing the button leaves the
 * screen and does not just close the dialog.
 */
package com.cylezo.ddle.ambassador.view;

import android.content.DialogInterface;

class ExitActivityListener implements android.content.DialogInterface.OnClickListener {
	final AmbUploadInfoActivity activity;

	ExitActivityListener(AmbUploadInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
