/*
 * Dialog button handler that finishes the upload activity, so the button closes the whole screen
 * and not just the dialog.
 */
package com.cylezo.ddle.ambassador.view;

import android.content.DialogInterface;

class CloseActivityListener implements android.content.DialogInterface.OnClickListener {
	final AmbUploadInfoActivity activity;

	CloseActivityListener(AmbUploadInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
