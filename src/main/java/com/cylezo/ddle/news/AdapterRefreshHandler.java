/*
 * Runs on the thread whose looper it was created on, and redraws the activity's image grid when a
 * message with code 1 arrives; other codes are ignored.
 */
package com.cylezo.ddle.news;

import android.os.Handler;
import android.os.Message;

class AdapterRefreshHandler extends Handler {

	final ImageGridAdapter adapter;

	AdapterRefreshHandler(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			adapter.activity.imageAdapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(msg);
	}
}
