/*
 * Android service that starts a SocketClient when prepared, closes it on destroy, and rebroadcasts
 * each message the chat handlers publish as a broadcast Intent.
 */
package com.cylezo.ddle.chat.service;

import android.content.Intent;

import com.cylezo.credit.base.BaseService;
import com.cylezo.ddle.chat.socket.SocketClient;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Logger;

import java.io.Serializable;
import java.util.Observable;
import java.util.Observer;

public class SocketService extends BaseService implements Observer {

	private SocketClient client;

	@Override
	protected void onPrepare() {
		super.onPrepare();
		initClient();
	}

	private void initClient() {
		this.client = new SocketClient(this);
		HttpManager.execute(client);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		client.close();
	}

	@Override
	public void update(Observable observable, Object data) {
		// Runs synchronously on the thread reading the socket; only Serializable payloads, such as
		// an ArrayList of messages, go into the "msg" extra.
		if (data != null && data instanceof Serializable) {
			sendBroadcast(new Intent("com.cylezo.credit.chat.service.SocketService.msg").putExtra("msg",
					((Serializable) data)));
		}
		Logger.debug("SocketService", "接受到数据");
	}

}
