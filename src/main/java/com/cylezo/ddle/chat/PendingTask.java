package com.cylezo.ddle.chat;

/**
 * Stops the running recording (and its volume polling).
 */
class PendingTask implements Runnable {
	final ChatActivity activity;

	PendingTask(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.stopRecording();
	}
}
