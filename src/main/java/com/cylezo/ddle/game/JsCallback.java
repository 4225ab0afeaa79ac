/*
 * Forwards game-client messages into the page by calling callJsFunByNameHander on the page's named
 * JavaScript object, with both strings escaped into single-quoted literals.
 */
package com.cylezo.ddle.game;

import android.util.Log;

import java.util.Locale;

import app.lobby.MessageListener;

class JsCallback implements MessageListener {

	final WebViewActivity activity;
	final String datingId;
	
	JsCallback(WebViewActivity activity,String id){
		this.activity=activity;
		datingId=id;
	}
	
	@Override
	public void onMessage(String msgName, String msgValue) {
		activity.webView.loadUrl("javascript:" +datingId+ ".callJsFunByNameHander('"
				+ jsEscape(msgName) + "','" + jsEscape(msgValue) + "')");
		Log.e("ddlegame", msgName + "[" + msgValue + "]");
	}

	private static String jsEscape(String s) {
		String v = String.valueOf(s);
		StringBuilder sb = new StringBuilder(v.length());
		for (int i = 0; i < v.length(); i++) {
			char c = v.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
				sb.append(c);
			} else {
				sb.append(String.format(Locale.US, "\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

}
