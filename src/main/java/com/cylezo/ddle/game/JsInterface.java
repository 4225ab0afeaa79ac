package com.cylezo.ddle.game;

public class JsInterface {
		final WebViewActivity activity;
		
        public  JsInterface(WebViewActivity a) {
        	activity=a;
        }
	}
