/*
 * From the main screen's dialog, opens the upload info screen for the given uid, passed as the uid
 * extra, and then dismisses the dialog.
 */
package com.cylezo.ddle.ambassador.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class OpenUploadInfoFromMainListener implements View.OnClickListener {

	final AmbMainFragmentActivity activity;
	final String uid;
	final Dialog dialog;

	OpenUploadInfoFromMainListener(AmbMainFragmentActivity activity, String uid, Dialog dialog) {
		this.activity = activity;
		this.uid = uid;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AmbUploadInfoActivity.class);
		// FLAG_ACTIVITY_NEW_TASK makes this launch start in a new task instead of the caller's own
		// task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent.putExtra("uid", uid));
		dialog.dismiss();
	}

}
