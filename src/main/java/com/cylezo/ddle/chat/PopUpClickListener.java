package com.cylezo.ddle.chat;

import android.view.View;

import ren.android.ddle.R;

/**
 * The voice/text switch: voice mode shows the hold-to-talk button instead of the text input row.
 */
class PopUpClickListener implements View.OnClickListener {
	final ChatActivity activity;

	PopUpClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.recordEnabled) {
			activity.recordButton.setVisibility(View.GONE);
			activity.bottomLayout.setVisibility(View.VISIBLE);
			activity.popUpImage.setImageResource(R.drawable.chatting_setmode_voice_btn);
			activity.recordEnabled = false;
		} else {
			activity.recordButton.setVisibility(View.VISIBLE);
			activity.bottomLayout.setVisibility(View.GONE);
			activity.popUpImage.setImageResource(R.drawable.chatting_setmode_msg_btn);
			activity.recordEnabled = true;
		}
	}
}
