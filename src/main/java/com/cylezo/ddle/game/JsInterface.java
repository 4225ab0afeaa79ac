package com.cylezo.ddle.game;

import android.webkit.JavascriptInterface;

/**
 * Bridge "ddlePhone" of the game page. The page names its own JavaScript object, which receives
 * the game messages (JsCallback, WebViewHandler); the halls are then loaded and the game starts.
 */
public class JsInterface {
		final WebViewActivity activity;
		
        public  JsInterface(WebViewActivity activity) {
        	this.activity=activity;
        }

        @JavascriptInterface
        public void init(final String jsObjectName) {
        	activity.runOnUiThread(new Runnable() {
        		@Override
        		public void run() {
        			activity.loadDatingList(jsObjectName);
        		}
        	});
        }
	}
