package app.lobby;

class GoodDjsTask implements Runnable {
	private final GameClient client;

	GoodDjsTask(GameClient client) {
		this.client = client;
	}

	public void run() {
		if(client.goodDjsCount>0){
			client.goodDjsCount--;
			client.eventHandler.obtainMessage(1, new String[]{"onDdleGameingGoodDjsOne", "djs="+client.goodDjsCount}).sendToTarget();
			client.goodDjsHandler.postDelayed(this, 1000);
		}else{
			client.eventHandler.obtainMessage(1, new String[]{"onDdleGameingGoodDjsEnd", "djs="+client.goodDjsCount}).sendToTarget();
			client.goodDjsActive=false;
		}
	}
}
