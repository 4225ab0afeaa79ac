/*
 * After a login succeeds, pushes the user's token, id and name into the web page through a
 * SetUserInfo JavaScript call, then fires WebActivity's native callback with an empty string.
 */
package com.cylezo.ddle.activity;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.LoginCallback;

import java.util.HashMap;

class WebUserInfoListener implements LoginCallback
{
    final WebActivity activity;

    @Override
    public void onLoginSuccess(String action, HashMap extras)
    {
	if (activity.webView != null)
	{
	    // Each value is escaped by jsString before it goes between the single quotes.
	    activity.webView.loadUrl("javascript:SetUserInfo('" + jsString(AppHelper.getUserPrefs().getToken()) + "','" + jsString(AppHelper.getUserPrefs().getUserIdValue()) + "','"
		    + jsString(AppHelper.getUserPrefs().getUserName()) + "')");

	}
	activity.callNativeCallback("");
    }

    @Override
    public void onLoginCancelled()
    {
    }

    private static String jsString(Object value)
    {
	String text = String.valueOf(value);
	StringBuilder sb = new StringBuilder(text.length());
	for (int i = 0; i < text.length(); i++)
	{
	    char c = text.charAt(i);
	    if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.')
	    {
		sb.append(c);
	    }
	    else
	    {
		sb.append(String.format("\\u%04x", (int) c));
	    }
	}
	return sb.toString();
    }

    WebUserInfoListener(WebActivity that)
    {
	activity = that;
    }
}
