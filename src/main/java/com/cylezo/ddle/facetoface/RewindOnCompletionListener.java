/*
 * On playback completion, seeks the player back to 0 so a later start plays from the beginning; it
 * does not start playback itself.
 */
package com.cylezo.ddle.facetoface;

import android.media.MediaPlayer;

class RewindOnCompletionListener implements MediaPlayer.OnCompletionListener {

	final FaceToFaceScanActivity activity;

	RewindOnCompletionListener(FaceToFaceScanActivity a) {
		activity = a;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		// 重新设定歌曲从第一秒开始播放
		player.seekTo(0);
	}
}
