package com.cylezo.ddle.chat;

/**
 * Shows the recorder's current loudness and polls again after 300 ms, until stopRecording removes
 * it from the handler.
 */
class VolumeTask implements Runnable {
	private static final long POLL_INTERVAL = 300L;
	final ChatActivity activity;

	VolumeTask(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.setVolumeLevel(activity.voiceRecorder.getAmplitude());
		activity.handler.postDelayed(activity.volumeTask, POLL_INTERVAL);
	}
}
