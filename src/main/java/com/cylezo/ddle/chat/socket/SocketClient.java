/*
 * Opens the chat server connection in run, starts a SocketReader on the same client to consume
 * incoming lines, then sends the login packet. The reader, output and observer fields are shared
 * with SocketReader and each handler it creates, while close may be called from another thread at
 * any time.
 */
package com.cylezo.ddle.chat.socket;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.chat.bean.Data;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Observer;

public class SocketClient implements Runnable {
	/** 输入流 ，用来接收数据 */
	BufferedReader reader;

	/** 输出流，用来发送数据 */
	OutputStream output;

	Socket socket;
	Observer observer;
	/**
	 * Guarded by this; once set, a connection still being opened is discarded.
	 */
	private boolean closed;

	/** 聊天服务器地址 host:port (a setting: tests and the start point it at the stand-in) */
	public static String serverAddress = "203.0.113.10:6547";

	public SocketClient(Observer observer) {
		this.observer = observer;
	}

	public SocketClient() {

	}

	public synchronized void close() {
		closed = true;
		if (socket != null && socket.isConnected()) {
			try {
				socket.close();
				Logger.debug("socketService", "socket通道关闭了");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void run() {
		try {
			// 与服务器连接
			Socket s = new Socket(serverAddress.split(":")[0], Integer.parseInt(serverAddress.split(":")[1]));
			// Checked under the same lock as close: if close ran during the blocking connect,
			// socket was still null then, so the new socket is closed here.
			synchronized (this) {
				if (closed) {
					s.close();
					return;
				}
				socket = s;
			}
			Logger.debug("chatsocket", "socket初始化");
			reader = new BufferedReader(new InputStreamReader(
					socket.getInputStream()));
			output = socket.getOutputStream();
			// Started only after reader and output are assigned, since the reader uses both
			// fields.
			HttpManager.execute(new SocketReader(this));
			// 控制发给服务器登录的报文
			if (socket.isConnected()) {
				String userId = AppHelper.getUserPrefs().getUserIdValue();
				String userName = AppHelper.getUserPrefs().getNickname();
				// Wire form: 1, 2$ plus the user id, 2, the nickname and 1, separated by double
				// tabs and ended by \r\n.
				Data data = new Data(1, new String[] {
						"2$" + userId, "2", userName, "1" });
				output.write(data.toString().getBytes("utf-8"));

			}

		} catch (Exception e) {
			Logger.debug("chatsocket", "服务器连接失败");
			e.printStackTrace();
		}
	}

}
