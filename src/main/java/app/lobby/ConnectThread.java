package app.lobby;

import it.gotoandplay.smartfoxclient.SmartFoxClient;

class ConnectThread extends Thread{
	private final SmartFoxClient smartFox;
	private final String host;
	private final int port;
	final GameClient owner;
	ConnectThread(GameClient owner,SmartFoxClient smartFoxClient,String host,int port){
		super();
		this.owner=owner;
		this.smartFox=smartFoxClient;
		this.host=host;
		this.port=port;
	}
	public void run(){
		this.smartFox.connect(host,port);
	}
}
