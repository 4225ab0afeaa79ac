package app.lobby;

class DjsShowTask implements Runnable {
	private final GameClient client;

	DjsShowTask(GameClient client) {
		this.client = client;
	}

	public void run() {// 游戏进入时的倒数显示
		if (client.djsCountdown > 0) {
			client.djsCountdown--;
			client.djsShowHandler.postDelayed(this, 1000);
			client.eventHandler.obtainMessage(1, new String[]{"onDdlePreGameDjs", "djs="+client.djsCountdown}).sendToTarget();
		} else if (client.djsCountdown == -5) {
			client.djsShowHandler.postDelayed(this, 3000);
		} else if (client.djsCountdown == -6){
			client.djsShowHandler.postDelayed(this, 3000);
		} else {
			client.eventHandler.obtainMessage(1, new String[]{"onBeForGameDjsEnd", null}).sendToTarget();
			client.djsShowHandler.removeCallbacks(this);
			client.onPreGameEnd();
		}
	}
}
