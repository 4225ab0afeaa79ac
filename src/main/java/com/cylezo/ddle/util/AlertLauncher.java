/*
 * Starts the DdleAlert activity for a request, handing it the button count and messages as intent
 * extras and the request code, extra and listener through DdleAlert's static fields.
 */
package com.cylezo.ddle.util;

import android.content.Context;
import android.content.Intent;

public class AlertLauncher {

	private Context context;
	/**
	 * Static, so each new launcher replaces the intent that every launcher reuses.
	 */
	private static Intent intent;

	public AlertLauncher(Context context) {
		this.context = context;

		intent = new Intent(this.context, DdleAlert.class);
	}

	public void setCallback(AlertCallback callback) {
		DdleAlert.setListener(callback);
	}

	public void show(int requestCode, Object extra, int btnNum, String[] msg) {
		// Static fields, so only the latest request's code and extra are held at any time.
		DdleAlert.requestCode = requestCode;
		DdleAlert.extra = extra;

		// NEW_TASK lets the alert start from a non-Activity context such as the application
		// context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("btnNum", btnNum);
		intent.putExtra("value", msg);

		context.startActivity(intent);
	}

}
