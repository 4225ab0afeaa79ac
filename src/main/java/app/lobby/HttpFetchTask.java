package app.lobby;

import android.os.Handler;

class HttpFetchTask implements Runnable{
	private final String url;
	private final Handler handler;
	private final int what;
	HttpFetchTask(String url,Handler handler,int what){
		this.url=url;
		this.handler=handler;
		this.what=what;
	}
	public void run(){
		String backstr=HttpUtil.fetchText(this.url);
		this.handler.obtainMessage(this.what,backstr).sendToTarget();
	}
}
