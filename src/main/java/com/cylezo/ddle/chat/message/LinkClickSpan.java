/*
 * Replaces URL spans in chat text and routes each tap by prefix: "http" links open through
 * AppHelper.openWebPage, and "tel" links open the dialer.
 */
package com.cylezo.ddle.chat.message;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.chat.ChatActivity;

class LinkClickSpan extends ClickableSpan {
	private String url;
	final MessageAdapter adapter;

	LinkClickSpan(MessageAdapter adapter, String url) {
		this.adapter = adapter;
		this.url = url;
	}

	@Override
	public void onClick(View widget) {
		// The prefix checks are case-sensitive, and any other scheme does nothing. The web path
		// casts the adapter's context to ChatActivity.
		if (url.substring(0, 4).equals("http")) {
			AppHelper.openWebPage(url, (ChatActivity)this.adapter.context);
		} else if (url.substring(0, 3).equals("tel")) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			adapter.context.startActivity(intent);
		}

	}
}
