/*
 * Pool task that downloads one URL through FileDownloader and sends the saved file path to the
 * handler under what; a failed download sends no message.
 */
package com.cylezo.ddle.image;

import android.os.Handler;

public class DownloadTask implements Runnable {

	private String url;
	private Handler handler;
	private int what;

	public DownloadTask(String url, int what, Handler handler) {
		this.url = url;
		this.handler = handler;
		this.what = what;
	}

	@Override
	public void run() {
		String filePath = FileDownloader.download(url);
		if (!filePath.equals("")) {
			handler.obtainMessage(what, filePath).sendToTarget();
		}
	}
}
