/*
 * Dialog button handler that opens the VIP screen and finishes the upload activity, so pressing
 * back does not return to the upload screen.
 */
package com.cylezo.ddle.ambassador.view;

import android.content.DialogInterface;
import android.content.Intent;

import com.cylezo.credit.activity.VipAdvActivity;

class OpenVipListener implements android.content.DialogInterface.OnClickListener {
	final AmbUploadInfoActivity activity;

	OpenVipListener(AmbUploadInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity, VipAdvActivity.class));
		activity.finish();
	}
}
