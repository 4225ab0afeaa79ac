package org.obvevo.android.web;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cylezo.credit.base.BaseWebActivity;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.Logger;

import java.lang.ref.WeakReference;

/**
 * Web client of the credit web screens (BaseWebActivity), as com.cylezo.ddle.web.ActivityWebViewClient
 * is for WebBaseActivity: links go through AppHelper.loadInWebView (credCmd and app links), and
 * page start, finish, title and connection errors are reported to the screen.
 */
public class CreditWebViewClient extends WebViewClient {

	private static final String TAG = "CreditWebViewClient";
	private final WeakReference<BaseWebActivity> activityRef;

	public CreditWebViewClient(BaseWebActivity activity) {
		activityRef = new WeakReference<BaseWebActivity>(activity);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return AppHelper.loadInWebView(url, view, activityRef.get());
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Logger.debug(TAG, "onPageStarted - " + url);
		if (activityRef.get() != null) {
			activityRef.get().onPageStarted();
		}
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Logger.debug(TAG, "onPageFinished - " + url);
		LoadingHelper.dismissLoading();
		BaseWebActivity activity = activityRef.get();
		if (activity != null) {
			if (!TextUtils.isEmpty(view.getTitle())) {
				activity.setTitle(view.getTitle());
			}
			activity.onPageFinished(url);
		}
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Logger.debug(TAG, "error " + errorCode + ", " + description);
		if ((errorCode == WebViewClient.ERROR_IO || errorCode == WebViewClient.ERROR_CONNECT)
				&& activityRef.get() != null) {
			activityRef.get().onWebError(description);
		}
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
