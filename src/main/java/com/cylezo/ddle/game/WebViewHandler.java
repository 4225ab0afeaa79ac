/*
 * Handles message 1 from the hall picker: it tells the page about the switch through
 * onSwitchDaTing with the hall name, then reselects that hall by list position in the activity.
 */
package com.cylezo.ddle.game;

import android.os.Handler;
import android.os.Message;

class WebViewHandler extends Handler {

	final WebViewActivity activity;
	
	WebViewHandler(WebViewActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 切换约会后，切换游戏
			activity.webView.loadUrl("javascript:" + activity.jsObjectName
					+ ".callJsFunByNameHander('onSwitchDaTing','dating="
					+ msg.obj + "')");
			activity.selectDating(msg.arg1, true);
			break;
		default:
			break;
		}
	}
	
}
