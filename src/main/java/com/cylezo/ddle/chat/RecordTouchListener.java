package com.cylezo.ddle.chat;

import android.view.MotionEvent;
import android.view.View;

/**
 * Leaves the record button's touches unconsumed, so they reach ChatActivity.onTouchEvent, which
 * records while the button is held.
 */
class RecordTouchListener implements View.OnTouchListener {
	final ChatActivity activity;

	RecordTouchListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
