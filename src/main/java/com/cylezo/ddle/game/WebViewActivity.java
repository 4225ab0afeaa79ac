/*
 * Runs the game page and ties it to a native game client. The page calls the ddlePhone bridge with
 * its JavaScript object name, and loadDatingList then requests the hall list as request 21; the
 * reply stores the list, and startGame creates the GameClient, routes its messages to the page
 * through JsCallback and selects the user's current hall. Picking another hall in the dialog goes
 * through DatingItemClickListener and WebViewHandler back to selectDating. The client is closed on
 * pause and prepared again on resume once it exists.
 */
package com.cylezo.ddle.game;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import app.lobby.GameClient;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;

import ren.android.ddle.R;

public class WebViewActivity extends BaseActivity {

	public static String fragmentClassName = "com.cylezo.ddle.fragment.WebViewActivity";

	/**
	 * Null until request 21 succeeds, which is why the lifecycle methods check it.
	 */
	private GameClient gameController;
	private ArrayList datingList;
	private TextView headTitle;
	WebView webView;
	AlertDialog datingDialog;

	public String jsObjectName;

	/**
	 * Created during construction, so it binds to the constructing thread's looper and handles
	 * hall switches there.
	 */
	Handler messageHandler=new WebViewHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_activity);
		initView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(gameController!=null)
			gameController.closeClient();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(gameController!=null)
			gameController.prepareGame();
	}

	private void initView() {
		headTitle = (TextView) findViewById(R.id.tv_head_dating);
		setTextValue(R.id.tv_head_dating, "Game");
		findViewById(R.id.rl_change_dating).setOnClickListener(this);
		webView = (WebView) findViewById(R.id.webview_game);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());

		webView.setWebViewClient(new GameWebViewClient(webView, this));
		webView.addJavascriptInterface(new JsInterface(this), "ddlePhone");
		// The random number makes each load's URL different, so a cached copy of the page isn't
		// reused.
		webView.loadUrl("http://shop.vendor.example/apiv7/html/game3.html" + "?&"
				+ Math.random());
	}

	/** Request 21: the halls ("dating") for the user's credit; the reply starts the game. */
	void loadDatingList(String jsObjectName) {
		this.jsObjectName = jsObjectName;
		// Logged-out users send an empty credential.
		String uc = AppHelper.isLoggedIn() ? AppHelper.getUserPrefs().getUserCred() : "";
		getHtmlFromServer(AppConfig.getApiUrl(), new String[] { "mod", "uc" },
				new String[] { "dating", uc }, 21);
	}

	private void startGame(int datingIndex, String jsObjectName) {
		gameController = new GameClient();
		
		gameController.setListener(new JsCallback(this, jsObjectName));
		
		selectDating(datingIndex, false);
	}

	@Override
	protected void onLoadStrError(String errorMsg, int requestCode) {

	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata data, int requestCode) {
		switch (requestCode) {
		case 21:
			datingList = data.getDataListArray();
			// The hall index comes from the reply's userin value and must be a valid index into
			// datingList.
			startGame(NumberUtils.parseIntSafe(data
					.getDataMapValueByKey("userin")), jsObjectName);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			this.finish();
			break;
		case R.id.rl_change_dating:
			showDatingDialog();
			break;
		}
	}

	void selectDating(int datingIndex, boolean fromJs) {
		// Each list entry is a HashMap with string name, price and eprice values; e.g. price "10"
		// with eprice "0" gives rn "ddle-10", and with eprice "5" it gives "ddle-10-5", so the
		// params become "cpq=10&rn=ddle-10-5".
		headTitle.setText((CharSequence) ((HashMap) datingList.get(datingIndex)).get("name"));
		String rn = ((String) ((HashMap) datingList.get(datingIndex)).get("eprice"))
				.equals("0") ? "ddle-"
				+ (String) ((HashMap) datingList.get(datingIndex)).get("price")
				: "ddle-" + (String) ((HashMap) datingList.get(datingIndex)).get("price")
						+ "-" + (String) ((HashMap) datingList.get(datingIndex)).get("eprice");
		gameController.applyParams("cpq="
				+ (String) ((HashMap) datingList.get(datingIndex)).get("price")
				+ "&rn=" + rn);
		// The client is closed and then prepared again after applyParams, in that order, whichever
		// caller selected the hall.
		gameController.closeClient();
		if(fromJs)
			gameController.prepareGame();
		else
			gameController.prepareGame();
	}

	private void showDatingDialog() {
		if (datingList == null)
			return;
		// The dialog and its adapter are built once over the list present at that time; later
		// calls just show it again.
		if (datingDialog == null) {
			datingDialog = new AlertDialog.Builder(this).create();
			View view = LayoutInflater.from(this).inflate(
					R.layout.dialog_listview, null);
			ListView listView = (ListView) view
					.findViewById(R.id.dialog_listview);

			// 设置listview的item点击事件
			listView.setOnItemClickListener(new DatingItemClickListener(this));
			// 设置listview的内容适配器
			listView.setAdapter(new SimpleAdapter(this, datingList,
					R.layout.item_textview, new String[] { "name" },
					new int[] { R.id.text1 }));
			datingDialog.setView(view, 0, 0, 0, 0);
			datingDialog.show();
		} else {
			datingDialog.show();
		}
	}
	
	
}
