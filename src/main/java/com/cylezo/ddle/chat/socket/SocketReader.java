/*
 * Reads the server connection line by line until it ends or fails, and handles each non-blank line
 * synchronously with a new ChatReplyHandler that writes replies to the client's output and
 * notifies the client's observer.
 */
package com.cylezo.ddle.chat.socket;

import com.cylezo.ddle.chat.bean.Data;
import com.cylezo.ddle.chat.handler.ChatReplyHandler;
import com.cylezo.ddle.util.Logger;

import java.io.IOException;

/**
 * 专门用来读取来自聊天服务器数据的类
 */

class SocketReader implements Runnable {
	/* 所属的SocketClient */
	final SocketClient client;

	SocketReader(SocketClient socketClient) {
		this.client = socketClient;
	}

	@Override
	public void run() {
		String line;
		for (;;) {
			// Closing the socket through SocketClient.close makes readLine throw, which ends this
			// loop.
			try {
				// 这条语句阻塞，一直等待服务器的响应数据
				line = client.reader.readLine();
			} catch (IOException e) {
				Logger.debug("chatsocket", "服务器断开连接");
				break;
			}
			// 流已结束，服务器关闭了连接
			if (line == null) {
				Logger.debug("chatsocket", "服务器断开连接");
				break;
			}
			if(!line.trim().isEmpty()){
				ChatReplyHandler handlerChat = new ChatReplyHandler(new Data(line), client.output);
				handlerChat.addObserver(client.observer);
				handlerChat.process();						
			}
		}

	}
}
