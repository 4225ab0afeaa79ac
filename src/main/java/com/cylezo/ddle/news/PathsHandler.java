/*
 * Receives upload results for the publish screen. Code 1 takes the response's "paths" value and
 * submits it with the post; codes -1 and -2 report a failure.
 */
package com.cylezo.ddle.news;

import android.os.Handler;
import android.os.Message;

import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

class PathsHandler extends Handler {

	final PhotoMainActivity activity;

	PathsHandler(PhotoMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Httpbackdata httpbackdata = (Httpbackdata) msg.obj;
			// The paths are also stored on the activity before they are submitted.
			activity.pendingText = httpbackdata.getDataMapValueByKey("paths");
			activity.submitResult(activity.pendingText);
			break;
		case -1:
		case -2:
			// Upload failed: the spinner goes and the server's message, if any, is shown.
			LoadingHelper.dismissLoading();
			activity.showLong(msg.obj != null ? msg.obj.toString() : "上传失败");
			break;
		}
	}
}
