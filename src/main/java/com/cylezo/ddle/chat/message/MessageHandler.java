package com.cylezo.ddle.chat.message;

import android.os.Handler;
import android.os.Message;

import com.cylezo.ddle.util.LoadingHelper;

/**
 * Receives download results; msg.what is the position passed to download.
 */
class MessageHandler extends Handler {

	final MessageAdapter adapter;

	MessageHandler(MessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		LoadingHelper.dismissLoading();
		// Plays only if the download matches the row still selected, including position 0.
		// An empty obj skips playback.
		if (msg.what >= 0 && adapter.playingPosition == msg.what) {
			if (!msg.obj.equals("")) {
				adapter.playVoiceWithToast((String)adapter.getMessage(adapter.playingPosition)
						.get("contentimg"));
			}

		}
	}
}
