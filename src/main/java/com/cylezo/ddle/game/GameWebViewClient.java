/*
 * WebView client for the game pages: it hands link navigations to AppHelper.loadInWebView and
 * hides the shared loading indicator when a page finishes or an SSL error occurs; the other
 * callbacks only log.
 */
package com.cylezo.ddle.game;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.LoadingHelper;

public class GameWebViewClient extends WebViewClient {

	private Activity activity;
	private WebView webView;

	public GameWebViewClient(WebView webView, Activity activity) {
		this.webView = webView;
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.e("shouldORUL", "url: " + url);
		AppHelper.loadInWebView(url, view, activity);
		// Returning true stops the WebView from loading the URL itself, so the page changes only
		// as AppHelper.loadInWebView decides.
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Log.e("WebActivity", "页面加载开始");
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		LoadingHelper.dismissLoading();
		Log.e("WebActivity", "页面加载完成");
		super.onPageFinished(view, url);
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		Log.e("WebActivity", "onLoadResource");
		super.onLoadResource(view, url);
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// The default handling cancels the request; dismissing here keeps the indicator from
		// staying up after the failed load.
		super.onReceivedSslError(view, handler, error);
		LoadingHelper.dismissLoading();
	}
}
