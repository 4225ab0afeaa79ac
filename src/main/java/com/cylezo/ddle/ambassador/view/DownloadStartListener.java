/*
 * WebView download hook for the player detail screen. The URL is handed to an ACTION_VIEW intent
 * so another app handles it; user agent, MIME type and length are ignored.
 */
package com.cylezo.ddle.ambassador.view;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class DownloadStartListener implements DownloadListener {
	final PlayerDetailActivity activity;

	DownloadStartListener(PlayerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(intent);
	}

}
