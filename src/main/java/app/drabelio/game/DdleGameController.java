/*
 * Runs one client's session of a timed prize round through HTTP lookups against the web root, a
 * SmartFox socket session and three handler threads for countdowns. setListener must come first,
 * since it builds uiHandler. A product-state request (refreshProductState) gets a reply that
 * MessageHandler turns into gameState and a connect call. Connection, login, room join and a
 * getlogo request then follow from handleEvent. Extension replies drive the round: load sets the
 * product and gameState, djs starts a per-second countdown, zj names the winner and hasdone ends
 * it. Most UI events are posted as what-1 messages to uiHandler, so GameEventListener runs on the
 * main looper.
 */
package app.drabelio.game;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.NumberUtils;
import com.cylezo.ddle.util.LoginManager;

import it.gotoandplay.smartfoxclient.ISFSEventListener;
import it.gotoandplay.smartfoxclient.SFSEvent;
import it.gotoandplay.smartfoxclient.SmartFoxClient;
import it.gotoandplay.smartfoxclient.data.Room;
import it.gotoandplay.smartfoxclient.data.SFSObject;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DdleGameController implements ISFSEventListener {
	private String gameName = "ddlegame";
	/** The game's web root and SmartFox host unless the parameters name others (settings: tests and the start point them at the stand-ins). */
	public static String defaultWebRoot = "http://www.game-portal.example/", defaultServerHost = "www.game-portal.example";
	private String webRoot = defaultWebRoot;
	private String serverHost = defaultServerHost;
	/**
	 * zone is used for login and extName for every extension message; applyParams replaces them
	 * from szone and sext.
	 */
	private String zone = "ddleClick";
	private String extName = "myexample";
	// seconds to the next round; negative values are waiting states
	int countdown = -5;
	/**
	 * Created by startDjsTimer; MessageHandler drops what-4 replies while it is null, so
	 * disconnect also stops the polling.
	 */
	Handler djsHandler = null;
	private HandlerThread djsThread = null;

	Handler showHandler = null;
	private HandlerThread showThread = null;

	/**
	 * Created once by onDjsMessage and reused for each GoodDjsCountdown.
	 */
	Handler goodDjsHandler = null;
	private HandlerThread goodDjsThread = null;

	SmartFoxClient smartFox;

	private String productLogo, productId;
	private int hfLevel, hfsLevel;
	private Runnable showRunnable;
	private Boolean running = false;

	/**
	 * True while a djs countdown runs, so a second djs reply is ignored; GoodDjsCountdown clears
	 * it at the end or on stop, and connect resets it.
	 */
	Boolean goodDjsRunning = false;
	/**
	 * -1 means the load reply had no price.
	 */
	private int price = -1;
	private String prizeName = null, userName = null;
	public int userId = 0;
	int userScore = 0;

	/**
	 * Starts at 5, then comes from the state.php reply. Load, join and winner handling move it: 0
	 * lets sendJoinInfo send cj, 2 follows a failed score check, 4 marks a product with an hf
	 * level and no user id, and 1 and 3 mark a win by id or by name.
	 */
	int gameState = 5;
	int goodDjsCount = 0;

	private GameEventListener listener;

	/**
	 * Starts true, so no cj goes out before the first load reply; onLoadMessage clears it and
	 * sendJoinInfo sets it after sending, giving at most one cj per load.
	 */
	private boolean joinSent = true;


	public boolean isRunning() {
		return running;
	}

	private String lastMsg = "";


	private boolean refreshing = false;
	/**
	 * Set from the cpq and rn parameters; roomName is the room joined on each room-list update and
	 * by rejoin.
	 */
	public String priceQuery = null, roomName = null;

	
	Runnable djsRunnable;

	Handler uiHandler = null;
	/**
	 * Set by stopListening and cleared by resumeGame and by a handled onJoinRoom; djs, hasdone and
	 * zj replies are dropped while it is true.
	 */
	boolean stopped = false;

	private String psfValue = "", pdqValue = "";

	private int roomId = 0;


	/**
	 * When true, connect drops a live client and builds a new one, and PreGameCountdown takes the
	 * product-state path instead of refreshLogo.
	 */
	public boolean reconnect = false;

	public boolean isStopped() {
		return stopped;
	}

	/**
	 * Set by refreshLogo("-5") so the next onJoinRoom is swallowed without reporting a start; that
	 * event clears it.
	 */
	private boolean skipJoin = false;

	@Override
	public void handleEvent(SFSEvent evnt) {
		if (evnt.getName().equals("onConnection")) {
			// A failed connection is not reported here; a successful one logs in to zone with an
			// empty name and password.
			if (evnt.getParams().getBool("success"))
				smartFox.login(zone, "", "");
		} else if (evnt.getName().equals("onConnectionLost")) {
			uiHandler.obtainMessage(1, new String[] { "onConnectionLost", null })
					.sendToTarget();
		} else if (evnt.getName().equals("onLogin")) {
			if (!evnt.getParams().getBool("success"))
				uiHandler.obtainMessage(
						1,
						new String[] {
								"onLoginError",
								"msg=" + evnt.getParams().getString("error") })
						.sendToTarget();

		} else if (evnt.getName().equals("onRoomListUpdate")) {
			// Each room-list update issues a join of roomName.
			smartFox.joinRoom(roomName, "", false);

		} else if (evnt.getName().equals("onJoinRoom")) {
			// A normal join reports the start, records the room id, clears stopped and asks the
			// extension for getlogo.
			if (!skipJoin) {
				uiHandler.obtainMessage(1,
						new String[] { "onDdleGameStart", null }).sendToTarget();
				roomId = ((Room) evnt.getParams().get("room")).getId();
				stopped = false;
				smartFox.sendXtMessage(extName, "getlogo", new JSONObject());
			} else
				skipJoin = false;
		} else if (evnt.getName().equals("onUserEnterRoom")) {
		
		} else if (evnt.getName().equals("onUserLeaveRoom")) {
			
		} else if (evnt.getName().equals("onPublicMessage")) {
		
		} else if (evnt.getName().equals("onExtensionResponse")) {
			SFSObject data = (SFSObject) evnt.getParams().get("dataObj");
			String msgType = data.getString("msgtype");

		
			// The stopped checks are needed because stopListening leaves onExtensionResponse
			// registered, so replies still arrive while paused; load is handled regardless and
			// gates only its UI post.
			if (msgType.equals("djs")) {
				if (!stopped)
					onDjsMessage(data);
			} else if (msgType.equals("load")) {
				onLoadMessage(data);
			} else if (msgType.equals("hasdone")) {
				if (!stopped)
					onGameEnd(data);
			} else if (msgType.equals("zj")) {
				if (!stopped)
					onWinnerMessage(data);
			}
		}

	}

	public void setListener(GameEventListener listener) {
		this.listener = listener;
		// uiHandler is created here on the main looper, so this must run before connect,
		// handleEvent or any HTTP reply posts to it.
		uiHandler = new MessageHandler(this, Looper.getMainLooper(), listener);

	}

	/**
	 * Example: "sip=hostA&rn=room1" sets serverHost and roomName and leaves zone, extName, webRoot
	 * and priceQuery as they were; a null or empty string changes only the user fields.
	 */
	public void applyParams(String querystring) {
		HashMap params = null;
		params = HttpUtil.parseQuery(querystring);
		if (params == null)
			params = new HashMap();
		if (LoginManager.isLoggedIn()) {
			userId = NumberUtils.parseIntSafe(AppHelper.getUserPrefs().getUserIdValue());
			userName = AppHelper.getUserPrefs().getUserName();
		}
		if (params.get("sip") != null)
			serverHost = (String) params.get("sip");
		if (params.get("szone") != null)
			zone = (String) params.get("szone");
		if (params.get("sext") != null)
			extName = (String) params.get("sext");
		if (params.get("sext") != null)
			extName = (String) params.get("sext");
		if (params.get("webroot") != null)
			webRoot = (String) params.get("webroot");
		if (params.get("cpq") != null)
			priceQuery = (String) params.get("cpq");
		if (params.get("rn") != null)
			roomName = (String) params.get("rn");
		// Keeps later Java address lookups preferring IPv4 addresses.
		System.setProperty("java.net.preferIPv6Addresses", "false");
	}

	/**
	 * Pauses (stopped becomes true and the room listeners go), then asks for credit, whose reply
	 * restarts both timers; when connected with a room name it also leaves the active room and
	 * joins roomName again. The listeners return when the countdown ends and refreshLogo calls
	 * resumeGame.
	 */
	public void rejoin() {
		stopListening();
		requestUserCredit();
		if (smartFox != null && smartFox.isConnected() && roomName != null) {
			smartFox.leaveRoom(smartFox.getActiveRoom().getId());
			smartFox.joinRoom(roomName, "", false);
		}

	}


	public void resumeGame() {
		if (stopped) {
			stopped = false;
			if (listener != null) {
				if (smartFox != null && smartFox.isConnected())
					addRoomListeners();
				// Passes if not logged in with userId 0, or logged in with the same id in prefs;
				// otherwise, or when not connected, it falls through. Example: userId 42 and now
				// logged out fails the second test, so user info, the countdown and the credit
				// request are redone.
				if (smartFox != null && smartFox.isConnected())
					if ((!LoginManager.isLoggedIn() || AppHelper
							.getUserPrefs().getUserIdValue().equals("" + userId))
							&& !(!LoginManager.isLoggedIn() && userId != 0)
							) {
						uiHandler.obtainMessage(1,
								new String[] { "onDdleGameStartFromStop", null })
								.sendToTarget();
						return;
					}
				updateUserInfo();
				uiHandler.obtainMessage(1,
						new String[] { "onDdleGameBefor", null })
						.sendToTarget();
				running = false;
				countdown = -5;
				requestUserCredit();
			}
		}
	}

	/**
	 * Does nothing without a client; otherwise resumes if paused, and asks for the logo again only
	 * when pid differs from the stored productId.
	 */
	public void refreshLogo(String pid) {
		if (smartFox == null)
			return;
		
		resumeGame();
		if (pid.equals("-5")) {
			// -5 is the value PreGameCountdown passes; it marks the next room join to be skipped.
			skipJoin = true;
		}
		if (!pid.equals(productId)) {
			smartFox.sendXtMessage(extName, "getlogo", new JSONObject());
			
		}
	}

	/**
	 * Acts once per pause. listener must already be set, because it is called directly on the
	 * caller's thread rather than through uiHandler; onExtensionResponse stays registered.
	 */
	public void stopListening() {
		if (!stopped) {
			running = false;
			listener.onEvent("onDdleGameStop", "");
			if (smartFox != null && smartFox.isConnected()) {
				smartFox.removeEventListener("onConnection", this);
				smartFox.removeEventListener("onConnectionLost", this);
				smartFox.removeEventListener("onLogin", this);
				smartFox.removeEventListener("onRoomListUpdate", this);
				smartFox.removeEventListener("onJoinRoom", this);
				smartFox.removeEventListener("onUserEnterRoom", this);
				smartFox.removeEventListener("onUserLeaveRoom", this);
				smartFox.removeEventListener("onPublicMessage", this);
			}
			stopped = true;
		}
	}

	private void addRoomListeners() {
		String[] names = { "onConnection", "onConnectionLost", "onLogin", "onRoomListUpdate",
				"onJoinRoom", "onUserEnterRoom", "onUserLeaveRoom", "onPublicMessage" };
		for (String name : names) {
			// Removed first: stopListening keeps them when it ran before the client connected.
			smartFox.removeEventListener(name, this);
			smartFox.addEventListener(name, this);
		}
	}

	/**
	 * Drops the client only if it is connected, then cancels the pending price request and show
	 * tick and quits both looper threads; the null handlers let the start methods build new
	 * threads later.
	 */
	public void disconnect() {
		if (smartFox != null && smartFox.isConnected()) {
			smartFox.logout();
			smartFox.disconnect();
			smartFox = null;
		}
		if (djsHandler != null) {
			djsHandler.removeCallbacks(djsRunnable);
			djsThread.getLooper().quit();
			djsThread = null;
			djsHandler = null;

		}
		if (showHandler != null) {
			showHandler.removeCallbacks(showRunnable);
			showThread.getLooper().quit();
			showThread = null;
			showHandler = null;
		}


	}

	/**
	 * Reports status 30 while stopped; otherwise sendJoinInfo reports the current gameState, and a
	 * JSONException is only printed.
	 */
	public void showJoinStatus() {
		if (stopped)
			uiHandler.obtainMessage(1, new String[] { "onShowJoinMsg",
					"sentStatue=30" }).sendToTarget();
		else
			try {
				sendJoinInfo();
			} catch (JSONException e) {

				e.printStackTrace();
			}
	}

	/**
	 * The first call builds the djs thread and posts a PriceRequestTask after 1 ms; later calls
	 * cancel the pending one and request on the caller's thread. Each reply, through
	 * MessageHandler, decides when the task runs next.
	 */
	final void startDjsTimer() {
		if (djsThread == null) {
			djsThread = new HandlerThread("thread-djs");
			djsThread.start();
			djsHandler = new Handler(djsThread.getLooper());
			djsRunnable = new PriceRequestTask(this);
			djsHandler.postDelayed(djsRunnable, 1);

		} else {
			djsHandler.removeCallbacks(djsRunnable);

			requestKaipaiTime();
		}

	}

	/**
	 * Later calls reset countdown to -5, so the ticker waits in 3 s steps until a fresh reply sets
	 * a real value, and restart the tick after 1 ms.
	 */
	final void startShowTimer() {
		if (showThread == null) {
			showThread = new HandlerThread("thread-djs-show");
			showThread.start();
			showHandler = new Handler(showThread.getLooper());
			showRunnable = new PreGameCountdown(this);
			showHandler.postDelayed(showRunnable, 1);
		} else {
			countdown = -5;
			showHandler.removeCallbacks(showRunnable);
			showHandler.postDelayed(showRunnable, 1);
		}

	}

	final void refreshProductState() {
		requestProductState();

	}

	/**
	 * Keeps a connected client unless reconnect is set; a disconnected or absent client is
	 * replaced.
	 */
	public final void connect() {
		if (smartFox != null) {
			if (smartFox.isConnected()) {
				if (reconnect) {
					// Removed before the teardown so this deliberate disconnect cannot reach
					// handleEvent as a lost connection.
					smartFox.removeEventListener("onConnectionLost", this);
					smartFox.logout();
					smartFox.disconnect();
				} else
					return;
			}

		} else if (reconnect) {
			
		}
		reconnect = false;
		// All nine names are registered, including onExtensionResponse, which the room-listener
		// helpers never touch.
		smartFox = new SmartFoxClient(false);
		smartFox.addEventListener("onConnection", this);
		smartFox.addEventListener("onConnectionLost", this);
		smartFox.addEventListener("onLogin", this);
		smartFox.addEventListener("onRoomListUpdate", this);
		smartFox.addEventListener("onJoinRoom", this);
		smartFox.addEventListener("onUserEnterRoom", this);
		smartFox.addEventListener("onUserLeaveRoom", this);
		smartFox.addEventListener("onPublicMessage", this);
		smartFox.addEventListener("onExtensionResponse", this);
		uiHandler.obtainMessage(1,
				new String[] { "onDdleGameLoading", null })
				.sendToTarget();
		// The port is fixed at 9339; the socket call runs on ConnectThread, and login follows from
		// the onConnection event.
		connectSocket(serverHost, 9339);
		running = true;
		goodDjsRunning = false;

	}

	/**
	 * The reply arrives as code 3, and MessageHandler stores it in gameState and calls connect;
	 * the random suffix makes each URL distinct.
	 */
	private void requestProductState() {
		updateUserInfo();

		HttpUtil.request(webRoot + "home1/switchproduct/state.php?uid="
				+ userId + "&" + Math.random(), uiHandler, 3);

	}

	private void connectSocket(final String host, final int port) {
		new ConnectThread(this, smartFox, host, port).start();

	}

	final void requestKaipaiTime() {

		// priceQuery comes from cpq, and if it is unset the concatenation puts the text null in
		// the URL; the reply (code 4) sets countdown.
		HttpUtil.request(webRoot + "home1/switchproduct/getkaipaitimeyq.php?price="
				+ priceQuery + "&" + Math.random(), uiHandler, 4);

	}

	/**
	 * With a user id, the credit reply (code 2) updates userScore and then starts both timers; a
	 * guest starts them at once.
	 */
	private void requestUserCredit() {
		if (userId != 0) {			
			HttpUtil.request(webRoot + "home1/switchproduct/getusercred.php?uid="
					+ userId + "&" + Math.random(), uiHandler, 2);

		}
		else {
			startDjsTimer();			
			startShowTimer();

		}

	}

	/**
	 * Example: a cnt of 3.0 gives "3.0", is cut to "3", and the UI gets djs=3, then 2 after 1 ms,
	 * 1 and 0 a second apart, and the end a second later.
	 */
	private void onDjsMessage(SFSObject data) {
		if (goodDjsRunning)
			return;
		goodDjsRunning = true;

		String cnt = String.valueOf(data.get("cnt"));
		int dotIndex = cnt.indexOf(".");
		if (dotIndex != -1)
			cnt = cnt.substring(0, cnt.indexOf("."));
		goodDjsCount = NumberUtils.parseIntSafe(cnt);
		
		if (goodDjsHandler == null) {
			goodDjsThread = new HandlerThread("thread-djs-good-show");
			goodDjsThread.start();
			goodDjsHandler = new Handler(goodDjsThread.getLooper());

		}
		uiHandler.obtainMessage(
				1,
				new String[] { "onDdleGameingGoodDjs",
						"djs=" + goodDjsCount }).sendToTarget();
		goodDjsHandler.postDelayed(new GoodDjsCountdown(this), 1);



	}

	/**
	 * Refreshes id, name and credit from prefs only when logged in; after logout the previous
	 * values stay.
	 */
	private void updateUserInfo() {
		if (LoginManager.isLoggedIn()) {
			userId = NumberUtils.parseIntSafe(AppHelper.getUserPrefs().getUserIdValue());
			userName = AppHelper.getUserPrefs().getUserName();
			userScore = NumberUtils
					.parseIntSafe(AppHelper.getUserPrefs().getUserCred());
		}

	}

	/**
	 * An empty price, hf or hfs becomes -1.
	 */
	private void onLoadMessage(SFSObject data) {
		productLogo = data.getString("plogo");
		productId = data.getString("pid");
		if (data.getString("price").length() > 0)
			price = NumberUtils.parseIntSafe(data.getString("price"));
		else
			price = -1;
		if (data.getString("hf").length() > 0)
			hfLevel = NumberUtils.parseIntSafe(data.getString("hf"));
		else
			hfLevel = -1;
		if (data.getString("hfs").length() > 0)
			hfsLevel = NumberUtils.parseIntSafe(data.getString("hfs"));
		else
			hfsLevel = -1;
		psfValue = data.getString("psf");
		pdqValue = data.getString("pdq");
		prizeName = data.getString("pname");
		// Qualifying means hf 0 or 1 with price equal to userScore, or hf 2 with userScore at
		// least hfs and a user id, both with a positive price. Example: state 2, hf 1, price 50
		// and userScore 50 qualify, so the state returns to 0.
		if (gameState == 2) {
			if (((hfLevel == 0 || hfLevel == 1) && price == userScore && price > 0)
					|| (hfLevel == 2 && userScore >= hfsLevel && price > 0 && userId > 0)
			)
				gameState = 0;
		}
		// Unless the user holds a qualifying state 0, a product with any hf level and no user id
		// moves to 4.
		if (gameState != 0
				|| (!((hfLevel == 0 || hfLevel == 1) && price == userScore && price > 0)
					&& !(hfLevel == 2 && userScore >= hfsLevel && price > 0 && userId > 0))) {
			if (hfLevel != -1 && userId <= 0) {

				gameState = 4;
			}
		}
		if (!stopped) {
			uiHandler.obtainMessage(
					1,
					new String[] {
							"onDdleGameingPrentGood",
							"plogo=" + productLogo + "&pid=" + productId + "&price="
									+ String.valueOf(price) + "&pname="
									+ prizeName + "&psf="
									+ data.getString("psf") + "&pdq="
									+ data.getString("pdq")}).sendToTarget();
		}
		// Re-arms sendJoinInfo so one cj can be sent for this product.
		joinSent = false;
	}

	private void onGameEnd(SFSObject data) {
		running = false;
		uiHandler.obtainMessage(1, new String[] { "onDdleGameEnd", "" })
				.sendToTarget();
	}

	private void onWinnerMessage(SFSObject data) {
		String uname = data.getString("zjuname");
		String jpname = data.getString("pname");
		String zjuidString = String.valueOf(data.get("zjuid"));
		Integer zjuid = 0;
		// zjuid arrives as a double string such as "1234.0". A zero id (e.g. "0.0") means no id,
		// and the name is compared instead.
		if (zjuidString.length() > 2) {
			zjuid = (int) Double.parseDouble(zjuidString);
		}
		int isyou = 0;
		// Example: zjuid "1234.0" with userId 1234 gives state 1 and isyou 1; with "0.0" the
		// winner name is compared with userName instead, giving state 3 on a match.
		if (zjuid > 0) {
			if (zjuid == userId) {
				gameState = 1;
				isyou = 1;
			}
		} else {
			if (uname.equals(userName)) {
				gameState = 3;
				isyou = 1;
			}
		}
		uiHandler.obtainMessage(
				1,
				new String[] {
						"onDdleGameingGoodWinerShow",
						"uname=" + uname + "&jpname=" + jpname + "&zjuid="
								+ zjuid + "&isyou=" + (isyou != 0 ? "1" : "0") }).sendToTarget();

	}

	/**
	 * Returns the resulting gameState and reports it to the UI.
	 */
	private int sendJoinInfo() throws JSONException {

		if (!joinSent)
			updateUserInfo();
		JSONObject joinInfo = new JSONObject();
		joinInfo.put("pid", productId);
		joinInfo.put("cjuid", userId);
		joinInfo.put("cjname", userName);
		joinInfo.put("hf", hfLevel);
		joinInfo.put("hfs", hfsLevel);
		joinInfo.put("cjus", userScore);

		if (gameState == 0) {

			// Example: hf 2, hfs 100 and userScore 80 fail here, so the state becomes 2, that is
			// reported, and nothing is sent.
			if (((hfLevel == 0 || hfLevel == 1) && price == userScore) || (hfLevel == 2 && userScore >= hfsLevel)) {
				if (!joinSent && joinInfo != null && smartFox != null) {
					smartFox.sendXtMessage(extName, "cj", joinInfo);
					joinSent = true;
				}
			} else if (hfLevel != -1)
				gameState = 2;

		}
		uiHandler.obtainMessage(1,
				new String[] { "onShowJoinMsg", "sentStatue=" + gameState })
				.sendToTarget();

		return gameState;
	}

}
