package com.cylezo.ddle.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cylezo.ddle.activity.WebBaseActivity;

import java.lang.ref.WeakReference;

/**
 * Chrome client of the web screens: a page's file input opens the screen's image picker
 * (WebBaseActivity.onSelectFile), which answers the page with the chosen file.
 */
public class ActivityWebChromeClient extends WebChromeClient {

	private final WeakReference<WebBaseActivity> activityRef;

	public ActivityWebChromeClient(WebBaseActivity activity) {
		activityRef = new WeakReference<WebBaseActivity>(activity);
	}

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
			FileChooserParams fileChooserParams) {
		WebBaseActivity activity = activityRef.get();
		if (activity == null) {
			return false;
		}
		activity.onSelectFile(new SingleUriCallback(filePathCallback));
		return true;
	}

	/**
	 * The picker answers with one Uri (or null); the page's file input wants an array.
	 */
	static class SingleUriCallback implements ValueCallback<Uri> {

		private final ValueCallback<Uri[]> callback;

		SingleUriCallback(ValueCallback<Uri[]> callback) {
			this.callback = callback;
		}

		@Override
		public void onReceiveValue(Uri value) {
			callback.onReceiveValue(value == null ? null : new Uri[] { value });
		}
	}
}
