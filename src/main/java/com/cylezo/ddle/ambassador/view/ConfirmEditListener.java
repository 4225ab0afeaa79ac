/*
 * Confirms the comment dialog on the player detail screen. The trimmed text is stored on the
 * activity as its comment, the vote is submitted, and then the dialog closes.
 */
package com.cylezo.ddle.ambassador.view;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class ConfirmEditListener implements View.OnClickListener {
	final PlayerDetailActivity activity;
	final EditText text;
	final Dialog dialog;

	ConfirmEditListener(PlayerDetailActivity activity, EditText text, Dialog dialog) {
		this.activity = activity;
		this.text = text;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.commentText = text.getText().toString().trim();
		activity.submitVote();
		dialog.dismiss();
	}
}
