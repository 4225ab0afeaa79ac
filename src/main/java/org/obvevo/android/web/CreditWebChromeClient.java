package org.obvevo.android.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cylezo.credit.base.BaseWebActivity;

import java.lang.ref.WeakReference;

/**
 * Chrome client of the credit web screens (BaseWebActivity): a page's file input opens the
 * screen's image picker (onSelectFile), which answers the page with the chosen file.
 */
public class CreditWebChromeClient extends WebChromeClient {

	private final WeakReference<BaseWebActivity> activityRef;

	public CreditWebChromeClient(BaseWebActivity activity) {
		activityRef = new WeakReference<BaseWebActivity>(activity);
	}

	@Override
	public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
			FileChooserParams fileChooserParams) {
		BaseWebActivity activity = activityRef.get();
		if (activity == null) {
			return false;
		}
		// The picker answers with one Uri (or null); the page's file input wants an array.
		activity.onSelectFile(new ValueCallback<Uri>() {
			@Override
			public void onReceiveValue(Uri value) {
				filePathCallback.onReceiveValue(value == null ? null : new Uri[] { value });
			}
		});
		return true;
	}
}
