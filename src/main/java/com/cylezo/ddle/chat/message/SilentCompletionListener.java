/*
 * Completion listener for playback started after a download finishes. It leaves the row icon and
 * the animation as they are.
 */
package com.cylezo.ddle.chat.message;

import android.media.MediaPlayer;

/**
 * 播放完成，什么也不作
 */
class SilentCompletionListener implements MediaPlayer.OnCompletionListener {
	final MessageAdapter adapter;
	
	SilentCompletionListener(MessageAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		// 播放完成 什么也不作
	}
	
}
