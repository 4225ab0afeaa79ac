package app.lobby;

import android.os.Handler;

class HttpFetchTask implements Runnable{
	private final String url;
	private final Handler handler;
	private final int i;
	HttpFetchTask(String url,Handler silentHandler,int i){
		this.url=url;
		this.handler=silentHandler;
		this.i=i;
	}
	public void run(){
		String backstr=HttpUtil.fetchText(this.url);
		this.handler.obtainMessage(this.i,backstr).sendToTarget();
	}
}
