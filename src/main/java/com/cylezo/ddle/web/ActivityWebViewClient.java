/*
 * Connects a WebView to its hosting activity through a weak reference, so the activity can still
 * be collected while the view is alive. URL clicks are handed to AppHelper. On each finished page,
 * the activity gets the page title, and the page gets a script that makes large images open the
 * image viewer command URL. On one fixed host, the page is also told the native side is ready and
 * is sent the signed-in user's name, level and credit. I/O and connection errors are forwarded to
 * the activity; other load errors are only logged.
 */
package com.cylezo.ddle.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.activity.WebBaseActivity;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.Logger;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

public class ActivityWebViewClient extends WebViewClient {
    /**
     * Held weakly so the client never keeps a destroyed activity alive; get() returns null once
     * the activity is gone.
     */
    private final WeakReference<WebBaseActivity> activityRef;
    /**
     * URL of the last finished page, or null when it could not be parsed.
     */
    private URL currentUrl;
    /**
     * User values pushed into pages on the fixed host. They are refilled on every finish there,
     * and reset to an empty name, level "0" and empty credit when no user id is stored.
     */
    private String userName = "";
	private String userLevel = "0";
	private String userCredit = "";

    public ActivityWebViewClient(Context context) {
    	// The cast means the context must be a WebBaseActivity; any other context throws
    	// ClassCastException here.
    	activityRef = new WeakReference<WebBaseActivity>((WebBaseActivity)context);
    }

    /**
     * Returning true tells WebView that the app handled the URL itself; false lets WebView load it
     * normally.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //return true: handled
    	return AppHelper.loadInWebView(url, view, activityRef.get());

    }

    @Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Logger.debug("TalkWebViewClient", "action:onPageStarted - " + url);
	
		if (activityRef != null && activityRef.get() !=null) {
	        activityRef.get().onPageStarted();
		}

		super.onPageStarted(view, url, favicon);
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		Logger.debug("TalkWebViewClient", "onPageFinished - url:" + url);
		// The loading indicator is dismissed on every finish, error pages included.
		LoadingHelper.dismissLoading();
		
		String title = view.getTitle();
		// Blank titles are ignored, so the activity keeps its previous title.
		if(activityRef.get()!=null && !TextUtils.isEmpty(title))
			activityRef.get().setTitle(title);
		
		//注入js代码，处理IMG点击
		String alljs="javascript:(function(){var objs = document.getElementsByTagName(\"img\"); var t =  new Array();" +
				" var s='';for(var i=0;i<objs.length;i++)  {  if(  objs[i].width<80 || objs[i].height<80) {continue;}    " +
				"if(objs[i].src.indexOf('?')>0 && !(objs[i].src.indexOf('ata:')>0)  ){    t.push(encodeURI(objs[i].src.substr(0,objs[i].src.indexOf('?') )));  }" +
				"else if( !(objs[i].src.indexOf('ata:')>0)){   t.push(encodeURI(objs[i].src));    }}" +
				" s=t.join('-_-'); var k=0; for(var j=0;j<objs.length;j++)  {      " +
				"      if(objs[j].src.indexOf('ata:')>0 || objs[j].width<80 || objs[j].height<80) {continue;}  " +
				"\t   objs[j].pos=k++;  var hasonclick=false;   if(objs[j].onclick !=null) { hasonclick=true;  }" +
				" var tmp = objs[j].parentNode;  while (tmp!=null && tmp.nodeName!='body'  && tmp.nodeName!='BODY' && hasonclick ==false){ " +
				"if(tmp.nodeName=='a' || tmp.nodeName=='A'   ){hasonclick=true;break;} tmp = tmp.parentNode;   }               " +
				"if(hasonclick == false){  objs[j].onclick=function()      {          " +
				"\twindow.location.href='credCmd://?_a=viewimgs.ViewImgsActivity&all='+s+'@@'+this.pos+'&title='+encodeURIComponent(document.title);      " +
				"} } }})()";
		// The script skips images under 80 pixels wide or tall and sources containing "ata:". It
		// drops each query string, URI-encodes the rest and joins them with "-_-". Each kept image
		// gets a pos index in the same order. An image with no onclick and no enclosing link gets
		// a click handler that navigates to the credCmd URL with the list, "@@" plus its index,
		// and the title. For example, the third kept image sends all=a-_-b-_-c@@2.
		view.loadUrl(alljs);
		
		try {
			// A parse failure leaves currentUrl null, so the host-specific steps below are
			// skipped.
			currentUrl = new URL(url);
		} catch (MalformedURLException e) {
			currentUrl = null;
			e.printStackTrace();
		}	
		if (currentUrl!=null){
			String host = "shop.example";
			// The host comparison ignores case; only this host gets the ready call and the user
			// info.
			if (currentUrl.getHost().equalsIgnoreCase(host)){
				view.loadUrl("javascript:OnNavtiveReady(1)");
				// A non-empty stored user id is what marks a signed-in user here.
				if (!AppHelper.getDefaultPrefs().getUserId().equals("")){
					userName = AppHelper.getUserPrefs().getUserName();
					userLevel = AppHelper.getUserPrefs().getUserLevel();
					userCredit = AppHelper.getUserPrefs().getUserCred();			
				} else {
					userName = "";
					userLevel = "0";
					userCredit = "";
				}
				if (!userName.equals(""))
					view.loadUrl("javascript:SetUserInfo('" + userName + "','" + userLevel + "','"+ userCredit +"')");
			}
		} 						
		// The activity is notified after the injected scripts have been queued on the view.
		activityRef.get().onPageFinished(url);
        super.onPageFinished(view, url);
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Only ERROR_IO and ERROR_CONNECT reach the activity through handleWebError; every other
		// code is only logged.
		switch (errorCode) {
		case WebViewClient.ERROR_BAD_URL:
			Logger.debug("TalkWebViewClient", "Malformed URL - " + description);
			break;
		case WebViewClient.ERROR_IO:
			Logger.debug("TalkWebViewClient", "Cannot connect server - " + description);
			handleWebError(description);
			break;
		case WebViewClient.ERROR_HOST_LOOKUP:
			Logger.debug("TalkWebViewClient", "Server or proxy hostname lookup failed - " + description);
			break;
		case WebViewClient.ERROR_REDIRECT_LOOP:
			Logger.warn("TalkWebViewClient", "Too many redirects - " + description);
			break;
		case WebViewClient.ERROR_CONNECT:
			Logger.debug("TalkWebViewClient", "Failed to connect to the server - " + description);
			handleWebError(description);
			break;
		case WebViewClient.ERROR_TIMEOUT:
			Logger.debug("TalkWebViewClient", "Connection timed out - " + description);
			break;
		default:
			Logger.debug("TalkWebViewClient", "Unhandled errorCode - " + errorCode + ", " + description);
			break;
		}
		
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
	
	/**
	 * Skipped silently when the activity has already been collected.
	 */
	private void handleWebError(String description) {
	    if (activityRef != null && activityRef.get() != null){
	    	activityRef.get().onWebError(description);	
	    }
	}
	
	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}

}
