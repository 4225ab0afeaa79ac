package app.lobby;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ClientHandler extends Handler {
    final GameClient client;
	private final MessageListener listener;
	ClientHandler(GameClient client,Looper looper,MessageListener mslistener){
		super(looper);
		this.client = client;
		listener = mslistener;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			String[] args = (String[]) msg.obj;
			listener.onMessage(args[0], args[1]);
		} else if (msg.what == 2) {
			String result = (String) msg.obj;
			if (result.length() > 0) {
				client.userCred = Integer.parseInt(result);
				client.startDjsThread();
				client.startDjsShowThread();
			} else {
				listener.onMessage("onError", "msgint=-1");
			}

		} else if (msg.what == 3) {
			String result = (String) msg.obj;
			if (result.length() > 0) {
				client.gameState = Integer.parseInt(result);
				client.connect();
			} else {
				listener.onMessage("onError", "msgint=-2");
			}
		}
	}
}
