/*
 * When the shared player finishes, stops the running voice animation and puts back the still icon
 * for the captured row's side.
 */
package com.cylezo.ddle.chat.message;

import android.media.MediaPlayer;

import ren.android.ddle.R;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {

	final MessageAdapter adapter;
	final boolean isLeft;
	final ViewHolder holder;

	VoiceCompletionListener(MessageAdapter adapter, boolean isLeft, ViewHolder holder) {
		this.adapter = adapter;
		this.isLeft = isLeft;
		this.holder = holder;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// voiceAnimation must already be set; VoiceClickListener assigns it before starting any
		// playback.
		if (adapter.voiceAnimation.isRunning()) {
			adapter.voiceAnimation.stop();
		}
		if (isLeft) {
			holder.voiceIcon.setImageResource(R.drawable.voice1);
		} else {
			holder.voiceIcon.setImageResource(R.drawable.v3);
		}
	}
}
