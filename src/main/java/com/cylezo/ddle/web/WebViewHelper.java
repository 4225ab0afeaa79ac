/*
 * Static helpers for web views: wiping all cookies and applying basic display settings. They also
 * clear a view's cache, history and form data, and turn on file access, DOM storage, databases,
 * geolocation and an application cache with cache-first loading.
 */
package com.cylezo.ddle.web;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewHelper {
	/**
	 * 清除cookie缓存
	 */
	public static void clearCookies(Context ctx){
		// The sync manager instance is created before CookieManager is used, as older platform
		// versions require.
		CookieSyncManager.createInstance(ctx);
	    CookieManager cookieManager = CookieManager.getInstance();
	    cookieManager.removeSessionCookie();
	    // Session cookies are removed first, then all remaining cookies, persistent ones included.
	    cookieManager.removeAllCookie();
	}
	
	/**
	 * 设置webview的基本信息
	 */
	public static void applySettings(WebView webView){
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
	}
	
	
	public static void clearWebView(WebView webView){
		// Passing true also deletes cached files on disk, not only in memory.
		webView.clearCache(true);
		webView.clearHistory();
		webView.clearView();
		webView.clearSslPreferences();
		webView.clearDisappearingChildren();
		webView.clearFocus();
		webView.clearFormData();
		webView.clearMatches();
	}
	
	@SuppressWarnings("deprecation")
	public static void enableCaching(Context ctx, WebView webView){
		WebSettings settings = webView.getSettings();
		String databasePath = "";
		String geoDatabasePath = "";
		settings.setAllowFileAccess(true);
		
		// HTML5 API flags
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setDatabasePath(databasePath);
		settings.setGeolocationEnabled(true);
		settings.setGeolocationDatabasePath(geoDatabasePath);
		
		// HTML5 API flags
		String cachePath = ctx.getCacheDir().getAbsolutePath();
		settings.setAppCacheEnabled(true);
		// 1024*1024*2 gives 2,097,152 bytes for the application cache.
		settings.setAppCacheMaxSize(1024*1024*2);
		settings.setAppCachePath(cachePath);
		
		// Cached copies are used even when expired; the network is used only when nothing is
		// cached.
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
	}
}
