/*
 * Opens PersonZoom for a text row's sender. The "sender_id" string, minus its first two
 * characters, becomes the "uid" extra.
 */
package com.cylezo.ddle.chat.message;

import android.content.Intent;
import android.view.View;

import com.cylezo.credit.credit.nperson.PersonZoom;

import java.util.Map;

class SenderClickListener implements View.OnClickListener {
	final MessageAdapter adapter;
	final Map message;

	SenderClickListener(MessageAdapter adapter, Map message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		// For example, "u_42" yields "42". A sender_id shorter than two characters throws here.
		String id = ((String)message.get("sender_id")).substring(2);
		Intent it = new Intent(adapter.context, PersonZoom.class);
		it.putExtra("uid", id);
		adapter.context.startActivity(it);
	}
}
