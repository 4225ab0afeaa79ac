/*
 * Share button handler that logs a share event through MobclickAgent, opens the system chooser for
 * a plain-text ACTION_SEND carrying shareText, then closes the dialog.
 */
package com.cylezo.ddle.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.cylezo.ddle.DdleApplication;

final class ShareClickListener implements DialogInterface.OnClickListener {
	final String shareText;
	final Activity context;

	ShareClickListener(String shareText,Activity context) {
		this.shareText = shareText;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MobclickAgent.onEvent(DdleApplication.getContext(), "share");
        Intent textIntent = new Intent();
        textIntent.setAction(android.content.Intent.ACTION_SEND);
        textIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
        // The subject is the fixed string subject, not taken from the text.
        textIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "subject");
        textIntent.setType("text/plain");
        // Started from the held Activity, so no NEW_TASK flag is set.
        context.startActivity(Intent.createChooser(textIntent, "分享"));
		dialog.dismiss();
	}
}
