/*
 * Dialog button handler whose behavior is chosen by an action code fixed at construction. Code 0
 * opens the credit upload screen, 1 just closes, and 3 opens the player info page for the id the
 * server returned; each of these finishes the upload activity.
 */
package com.cylezo.ddle.ambassador.view;

import android.content.DialogInterface;
import android.content.Intent;

import com.cylezo.credit.activity.UploadInfoActivity;
import com.cylezo.ddle.util.Httpbackdata;

class DialogActionListener implements android.content.DialogInterface.OnClickListener {
	final AmbUploadInfoActivity activity;
	final int action;
	final Httpbackdata data;

	DialogActionListener(AmbUploadInfoActivity activity, int action, Httpbackdata data) {
		this.activity = activity;
		this.action = action;
		this.data = data;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (action == 0) {
			activity.startActivity(new Intent(activity, UploadInfoActivity.class));
			activity.finish();
		} else if (action == 1) {
			activity.finish();
		} else if (action == 3) {
			Intent intent = new Intent(activity, PlayerInfoActivity.class);
			// The dsid value is read only for action 3, so callers with other actions may pass
			// data without it.
			intent.putExtra("id", data.getDataMapValueByKey("dsid"));
			activity.startActivity(intent);
			activity.finish();
		} else if (action == 2) {
		}
	}

}
