/*
 * Background job that counts the shared loaded-image counter up to the image count and posts a
 * grid-refresh message to the adapter's handler for each step.
 */
package com.cylezo.ddle.news;

import android.os.Message;

class BackgroundRefreshTask implements Runnable {

	final ImageGridAdapter adapter;

	BackgroundRefreshTask(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		while (CameraHelper.loadedCount != CameraHelper.images.size()) {
			CameraHelper.loadedCount++;
			Message message = new Message();
			message.what = 1;
			adapter.refreshHandler.sendMessage(message);
		}
		// This message is sent even when the loop never ran, so the grid still redraws once.
		Message message = new Message();
		message.what = 1;
		adapter.refreshHandler.sendMessage(message);
	}
}
