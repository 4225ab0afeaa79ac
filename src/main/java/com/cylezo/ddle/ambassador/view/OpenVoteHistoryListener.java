/*
 * Opens the vote history screen for the voter selected in the fragment, passing its uid as the
 * biduid extra, then closes the dialog.
 */
package com.cylezo.ddle.ambassador.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class OpenVoteHistoryListener implements View.OnClickListener {
	final VotersFragment fragment;
	final Dialog dialog;

	OpenVoteHistoryListener(VotersFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.activity, AmbVoteHistoryActivity.class).putExtra(
				"biduid", fragment.selectedUid));
		dialog.dismiss();
	}
}
