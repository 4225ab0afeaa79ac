package com.cylezo.ddle.chat;

import android.view.View;

/**
 * Posted 500 ms after a too-short recording: hides the "too short" hint and the recording popup.
 */
class RecordTooShortTask implements Runnable {
	final ChatActivity activity;

	RecordTooShortTask(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.tooShortHint.setVisibility(View.GONE);
		activity.popupView.setVisibility(View.GONE);
		activity.tooShort = false;
	}
}
