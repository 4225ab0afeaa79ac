/*
 * Opens a chat with the voter selected in the fragment, then closes the dialog. The chat id is the
 * selected uid with "c_" in front, so uid 42 gives "c_42".
 */
package com.cylezo.ddle.ambassador.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.cylezo.ddle.chat.ChatActivity;

class OpenChatListener implements View.OnClickListener {
	final VotersFragment fragment;
	final Dialog dialog;

	OpenChatListener(VotersFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.activity, ChatActivity.class).putExtra("cqid",
				"c_" + fragment.selectedUid));
		dialog.dismiss();
	}
}
