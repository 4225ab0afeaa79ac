/*
 * Click handler for a voice row's avatar. It starts PersonZoom from the adapter's context and
 * passes the message map's "muid" string as the "uid" extra.
 */
package com.cylezo.ddle.chat.message;

import android.content.Intent;
import android.view.View;

import com.cylezo.credit.credit.nperson.PersonZoom;

import java.util.Map;

class AvatarClickListener implements View.OnClickListener {
	final MessageAdapter adapter;
	final Map message;

	AvatarClickListener(MessageAdapter adapter, Map message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		adapter.context.startActivity(new Intent(adapter.context, PersonZoom.class).putExtra(
				"uid", (String)message.get("muid")));
	}
}
