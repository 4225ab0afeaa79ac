package app.lobby;

class DjsPollTask implements Runnable{
	private final GameClient client;
	DjsPollTask(GameClient client){
		this.client=client;
    }
	public void run() {
		client.djsCountdown = client.fetchDjsTime();
		if (client.djsCountdown > 0) {
			client.djsHandler.postDelayed(this, 30000);
		} else if(client.djsCountdown == -6){
			client.djsHandler.postDelayed(this, 1000);
		}else{
			client.djsHandler.removeCallbacks(this);
		}
	}
}
