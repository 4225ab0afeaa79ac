/*
 * From a voters fragment dialog, opens the upload info screen in a new task for the given uid,
 * then dismisses the dialog.
 */
package com.cylezo.ddle.ambassador.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class OpenUploadInfoListener implements View.OnClickListener {
	final VotersFragment fragment;
	final String uid;
	final Dialog dialog;

	OpenUploadInfoListener(VotersFragment fragment, String uid, Dialog dialog) {
		this.fragment = fragment;
		this.uid = uid;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), AmbUploadInfoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		fragment.startActivity(intent.putExtra("uid", uid));
		dialog.dismiss();
	}
}
