/*
 * A long press on a text bubble opens the copy/share popup for its message. Returning false leaves
 * the long-click unconsumed.
 */
package com.cylezo.ddle.chat.message;

import android.view.View;

import java.util.Map;

class MessageLongClickListener implements View.OnLongClickListener {
	final MessageAdapter adapter;
	final Map message;

	MessageLongClickListener(MessageAdapter adapter, Map message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.showPopup(message);
		return false;
	}
}
