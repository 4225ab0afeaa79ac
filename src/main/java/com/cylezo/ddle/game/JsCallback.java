package com.cylezo.ddle.game;

import android.util.Log;

import app.lobby.MessageListener;

class JsCallback implements MessageListener {

	final WebViewActivity activity;
	final String datingId;
	
	JsCallback(WebViewActivity a,String id){
		activity=a;
		datingId=id;
	}
	
	@Override
	public void onMessage(String msgName, String msgValue) {
		activity.webView.loadUrl("javascript:" +datingId+ ".callJsFunByNameHander('"
				+ msgName + "','" + msgValue + "')");
		Log.e("ddlegame", msgName + "[" + msgValue + "]");
	}

}
