package app.lobby;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import it.gotoandplay.smartfoxclient.ISFSEventListener;
import it.gotoandplay.smartfoxclient.SFSEvent;
import it.gotoandplay.smartfoxclient.SmartFoxClient;
import it.gotoandplay.smartfoxclient.data.SFSObject;

import java.util.HashMap;

import org.json.JSONObject;

public class GameClient implements ISFSEventListener {
	/** The game's SmartFox host and web root unless the parameters name others (settings: tests and the start point them at the stand-ins). */
	public static String defaultServerIp = "www.game.example", defaultWebRoot = "http://www.game.example/";
	private String serverIp = defaultServerIp;
	private String zone = "ddleClick";
	private String extension = "myexample";
	private String appName = "ddlegame";
	int djsCountdown = -5;
	Handler djsHandler = null;
	private HandlerThread djsThread = null;
	Handler djsShowHandler = null;
	private HandlerThread djsShowThread = null;
	Handler goodDjsHandler = null;
	private HandlerThread goodDjsThread = null;
	private Boolean gameRunning = false;
	Boolean goodDjsActive = false;
	private int price = -1;
	private int hfCount;
	private int hfsCount;
	private String productName = null;
	private String userName = null;
	private int userId = 0;
	int userCred = 0;
	int gameState = 5;
	int goodDjsCount = 0;
	Handler eventHandler;
	private String productLogo;
	private String productId;
	
	private SmartFoxClient smartFox;
	private String webRoot=defaultWebRoot;

	@Override
	public void handleEvent(SFSEvent event) {
		if (event.getName().equals("onConnection")) {
			if (event.getParams().getBool("success")) {
				this.smartFox.login(this.zone, "", "");
			}

		} else if (event.getName().equals("onConnectionLost")) {
			eventHandler.obtainMessage(1, new String[]{"onConnectionLost", null}).sendToTarget();
		} else if (event.getName().equals("onLogin")) {
			if (!event.getParams().getBool("success")) {
				eventHandler.obtainMessage(
						1,
						new String[]{"onLoginError",
						"msg=" + event.getParams().getString("error")})
						.sendToTarget();
			}

		} else if (event.getName().equals("onRoomListUpdate")) {
			this.smartFox.joinRoom(this.roomName, "", false);

		} else if (event.getName().equals("onJoinRoom")) {
			eventHandler.obtainMessage(1, new String[]{"onDdleGameStart", null}).sendToTarget();
			this.smartFox.sendXtMessage(this.extension, "getlogo", new JSONObject());
		} else if (event.getName().equals("onUserEnterRoom")) {
			// 不处理
		} else if (event.getName().equals("onUserLeaveRoom")) {
			// 不处理
		} else if (event.getName().equals("onPublicMessage")) {
			// 不处理
		} else if (event.getName().equals("onExtensionResponse")) {
			SFSObject dataObject = (SFSObject) event.getParams().get("dataObj");
			String msgType = dataObject.getString("msgtype");
			if (msgType.equals("djs")) {
				this.handleDjsMessage(dataObject);
			} else if (msgType.equals("load")) {
				this.handleLoadMessage(dataObject);
			} else if (msgType.equals("hasdone")) {// 游戏结束
				handleHasDoneMessage(dataObject);
			} else if (msgType.equals("zj")) {
				this.handleZjMessage(dataObject);
			}
		}
	}

	public void setListener(MessageListener listener) {
		this.listener = listener;
		this.eventHandler = new ClientHandler(this,Looper.getMainLooper(),listener);
	}

	public void applyParams(String paramsStr) {
		HashMap params = HttpUtil.parseQuery(paramsStr);
		if (params.get("uid") != null) {
			this.userId = Integer.parseInt((String) params.get("uid"));
		}
		if (params.get("username") != null) {
			this.userName = (String) params.get("username");
		}
		if (params.get("sip") != null) {
			this.serverIp = (String) params.get("sip");
		}
		if (params.get("szone") != null) {
			this.zone = (String) params.get("szone");
		}
		if (params.get("sext") != null) {
			this.extension = (String) params.get("sext");
		}
		if (params.get("sext") != null) {
			this.extension = (String) params.get("sext");
		}
		if (params.get("ucred") != null) {
			this.userCred = Integer.parseInt((String) params.get("ucred"));
		}

		if (params.get("webroot") != null) {
			this.webRoot = (String) params.get("webroot");
		}

		if (params.get("cpq") != null) {
			this.priceParam = (String) params.get("cpq");
		}

		if (params.get("rn") != null) {
			this.roomName = (String) params.get("rn");
		}
		System.setProperty("java.net.preferIPv6Addresses", "false");
	}

	public void prepareGame() {
		if (this.listener != null) {
			this.eventHandler.obtainMessage(1, new String[]{"onDdleGameBefor", null}).sendToTarget();
			this.gameRunning = false;
			this.djsCountdown = -5;
			this.fetchUserCred();
			
		}
	}

	public void closeClient() {
		if(this.smartFox !=null){
			this.smartFox.removeEventListener("onConnection", this);
			this.smartFox.removeEventListener("onConnectionLost", this);
			this.smartFox.removeEventListener("onLogin", this);
			this.smartFox.removeEventListener("onRoomListUpdate", this);
			this.smartFox.removeEventListener("onJoinRoom", this);
			this.smartFox.removeEventListener("onUserEnterRoom", this);
			this.smartFox.removeEventListener("onUserLeaveRoom", this);
			this.smartFox.removeEventListener("onPublicMessage", this);
			this.smartFox.logout();
			this.smartFox.__logout();
			this.smartFox.disconnect();
			this.smartFox = null;
		}
		this.gameRunning = false;
		
	}

	private MessageListener listener;

	public String roomName;

	public String priceParam;
	private boolean notLoaded = true;
	private String pendingText = "";
	private boolean extraFlag = false;

	final void startDjsThread() {
		this.djsThread = new HandlerThread("thread-djs");
		this.djsThread.start();
		this.djsHandler = new Handler(this.djsThread.getLooper());
		this.djsHandler.postDelayed(new DjsPollTask(this), 1);
	}

	final void startDjsShowThread() {
		this.djsShowThread = new HandlerThread("thread-djs-show");
		this.djsShowThread.start();
		this.djsShowHandler = new Handler(this.djsShowThread.getLooper());
		this.djsShowHandler.postDelayed(new DjsShowTask(this), 1);
	}

	final void onPreGameEnd() {
		fetchSwitchState();
	}

	final void connect(){
		this.smartFox=new SmartFoxClient(false);
		this.smartFox.addEventListener("onConnection", this);
		this.smartFox.addEventListener("onConnectionLost", this);
		this.smartFox.addEventListener("onLogin", this);
		this.smartFox.addEventListener("onRoomListUpdate", this);
		this.smartFox.addEventListener("onJoinRoom", this);
		this.smartFox.addEventListener("onUserEnterRoom", this);
		this.smartFox.addEventListener("onUserLeaveRoom", this);
		this.smartFox.addEventListener("onPublicMessage", this);
		this.smartFox.addEventListener("onExtensionResponse", this);
		
		
		this.eventHandler.obtainMessage(1, new String[]{"onDdleGameLoading", null}).sendToTarget();
		
		this.connectInThread(serverIp, 9339);
		this.gameRunning = true;
		this.goodDjsActive=false;
	}
	
	private void fetchSwitchState() {
		String switchurl = this.webRoot
				+ "home1/switchproduct/state.php?uid="
				+ this.userId + "&"+Math.random();
		HttpUtil.fetchAsync(switchurl,this.eventHandler,3);
	}

	private void connectInThread(String ip,int port){
		new ConnectThread(this,this.smartFox,ip,port).start();
	}
	
	final int fetchDjsTime() {
		String url = this.webRoot + "home1/switchproduct/getkaipaitimeyq.php?price=" + this.priceParam+ "&"+Math.random();
		String daojishinum = HttpUtil.fetchText(url);
		if(daojishinum.equals("")){
			return -6;
		}else{
			return Integer.parseInt(daojishinum);
		}
	}

	private void fetchUserCred() {// 获取用户点数
		String url = this.webRoot + "home1/switchproduct/getusercred.php?uid="
				+ this.userId+ "&"+Math.random();
		HttpUtil.fetchAsync(url,this.eventHandler,2);
	}


	private void handleDjsMessage(SFSObject dataObject) {// 倒数
		if (this.goodDjsActive == false) {
			this.goodDjsActive = true;
			String countText = String.valueOf(dataObject.get("cnt"));
			if (countText.indexOf(".") != -1) {
				this.goodDjsCount = Integer.parseInt(countText.substring(0,
						countText.indexOf(".")));
			} else {
				this.goodDjsCount = Integer.parseInt(countText);
			}
			if (this.goodDjsHandler == null) {
				this.goodDjsThread = new HandlerThread(
						"thread-djs-good-show");
				this.goodDjsThread.start();
				this.goodDjsHandler = new Handler(
						this.goodDjsThread.getLooper());
			}
			this.eventHandler.obtainMessage(1, new String[]{"onDdleGameingGoodDjs",
					"djs=" + this.goodDjsCount}).sendToTarget();
			this.goodDjsHandler.postDelayed(new GoodDjsTask(this), 1);
		}
	}

	private void handleLoadMessage(SFSObject dataObject) {// 初始化加载物品
		this.productLogo = dataObject.getString("plogo");
		this.productId = dataObject.getString("pid");
		if(dataObject.getString("price").length() > 0){
			this.price = Integer.parseInt(dataObject.getString("price"));
		}else{
			this.price = -1;
		}
		if(dataObject.getString("hf").length() > 0){
			this.hfCount = Integer.parseInt(dataObject.getString("hf"));
		}else{
			this.hfCount = -1;
		}
		if (dataObject.getString("hfs").length() > 0){
			this.hfsCount = Integer.parseInt(dataObject.getString("hfs"));
		}else{
			this.hfsCount = -1;
		}
		this.productName = dataObject.getString("pname");
		if (!(this.gameState == 0
				&& (((this.hfCount == 0 || this.hfCount == 1)
						&& this.price == this.userCred && this.price > 0)
				|| (this.hfCount == 2 && this.userCred >= this.hfsCount
						&& this.price > 0 && this.userId > 0)))
				&& this.hfCount != -1 && this.userId <= 0) {
			this.gameState = 4;
		}
		this.eventHandler.obtainMessage(1, new String[]{"onDdleGameingPrentGood", "plogo="+this.productLogo+"&pid="+this.productId+"&price="+String.valueOf(this.price)+"&pname="+this.productName+"&psf="+dataObject.getString("psf")+"&pdq="+dataObject.getString("pdq")}).sendToTarget();
		this.notLoaded =false;
	}

	private void handleHasDoneMessage(SFSObject dataObject) {// 游戏结束
		this.gameRunning = false;
		eventHandler.obtainMessage(1, new String[]{"onDdleGameEnd", ""}).sendToTarget();
	}
	
	private void handleZjMessage(SFSObject gameObj){
		String zjname = gameObj.getString("zjuname");
		String zjgood = gameObj.getString("pname");
		String zjuidStr = String.valueOf(gameObj.get("zjuid"));
		// 如 "1234.0"，"0.0" 为无uid
		Integer zjid;
		if(zjuidStr.length()>2){
			zjid=(int)Double.parseDouble(zjuidStr);
		}else{
			zjid=0;
		}
		
		boolean youWillGet=false;
		
		if(zjid >0){
			if(zjid == this.userId){
				this.gameState=1;
				youWillGet =true;
			}
		}else{
			if(zjname.equals(this.userName)){
				this.gameState=3;
				youWillGet=true;
			}
		}
		this.eventHandler.obtainMessage(1, new String[]{"onDdleGameingGoodWinerShow", "uname="+zjname+"&jpname="+zjgood+"&zjuid="+zjid+"&isyou="+(youWillGet ? "1":"0")}).sendToTarget();
	}

}
