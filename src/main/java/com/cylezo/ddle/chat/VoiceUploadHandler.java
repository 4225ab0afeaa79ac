package com.cylezo.ddle.chat;

import android.os.Handler;
import android.os.Message;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.e.PushManager;
import com.cylezo.ddle.util.Httpbackdata;

/**
 * Result of a voice upload (msg.what is the message's local id, -1/-2 a failure): the uploaded
 * file's path ("paths") is pushed to the chat like a text.
 */
class VoiceUploadHandler extends Handler {
	final ChatActivity activity;

	VoiceUploadHandler(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what > 0 && msg.obj instanceof Httpbackdata) {
			PushManager.getInstance(AppConfig.apiUrl).sendPushText(activity.chatId,
					((Httpbackdata) msg.obj).getDataMapValueByKey("paths"), msg.what);
		} else {
			activity.showLong("语音发送失败");
		}
	}
}
