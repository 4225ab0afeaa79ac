package com.cylezo.ddle.chat;

import android.view.View;

/**
 * Posted 300 ms after a press on the record button: swaps the "loading" hint for the "recording"
 * one, unless the press already ended as too short.
 */
class RecordStartTask implements Runnable {
	final ChatActivity activity;

	RecordStartTask(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.tooShort) {
			activity.loadingHint.setVisibility(View.GONE);
			activity.recordingHint.setVisibility(View.VISIBLE);
		}
	}
}
