/*
 * Handles taps in the message popup by view id. The outer area only dismisses the popup. Copy puts
 * the message's "value" on the clipboard, and share posts that text to the shop API. Each of these
 * three actions closes adapter.popupWindow, while title taps fall to default and do nothing.
 */
package com.cylezo.ddle.chat.message;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;

import java.util.Map;

import ren.android.ddle.R;

/**
 * popupwindow的点击事件
 * 
 */
class PopupClickListener implements View.OnClickListener {
	final MessageAdapter adapter;

	private Map message;

	public PopupClickListener(MessageAdapter adapter, Map message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_pop_out:
				adapter.popupWindow.dismiss();
				break;
			case R.id.pop_copy:
				ClipboardManager clipboard = (ClipboardManager)adapter.context
						.getSystemService(Context.CLIPBOARD_SERVICE);
				// Copies the text row's "value"; a missing key copies the text "null".
				clipboard.setText("" + this.message.get("value"));
				adapter.popupWindow.dismiss();
				break;
			case R.id.pop_share:
				// Names pair with values by index, e.g. "txt" with the message text and "u_token"
				// with the user's token. This path needs the context to be a BaseActivity.
				String[] names = {"mod", "action", "txt", "imgs", "u_token"};
				String[] values = {"dong", "add", "" + this.message.get("value"), "",
						AppHelper.getUserPrefs().getUserToken()};
				((BaseActivity)adapter.context).getHtmlFromServer(AppConfig.shopApiUrl, names,
						values, 123);
				adapter.popupWindow.dismiss();
				break;
			default:
				break;
		}
	}

}
