/*
 * Sets the voters fragment's title text from a message posted to this handler. Only messages with
 * a positive what are used, and their obj must be an Httpbackdata whose "title" value is shown.
 */
package com.cylezo.ddle.ambassador.view;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.cylezo.ddle.util.Httpbackdata;

import ren.android.ddle.R;

class TitleHandler extends Handler {
	final VotersFragment fragment;

	TitleHandler(VotersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what > 0) {
			Httpbackdata resultdata = (Httpbackdata) msg.obj;
			((TextView) (fragment.findView(R.id.tv_zuoz_name))).setText(resultdata
					.getDataMapValueByKey("title"));
		}
	}

}
