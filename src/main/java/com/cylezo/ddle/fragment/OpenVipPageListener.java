/*
 * Positive-button handler for UserCenterFragment's non-VIP notice: it opens VipAdvActivity with
 * the fragment's activity as context, then dismisses the dialog so the notice closes as the new
 * page starts.
 */
package com.cylezo.ddle.fragment;

import android.content.Intent;

import com.cylezo.credit.activity.VipAdvActivity;
import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class OpenVipPageListener implements DialogClickListener {

	final UserCenterFragment userCenter;
	final MessageDialog dialog;

	OpenVipPageListener(UserCenterFragment userCenter, MessageDialog dialog) {
		this.userCenter = userCenter;
		this.dialog = dialog;
	}

	@Override
	public void onclick() {
		Intent intent = new Intent(userCenter.getActivity(),
				VipAdvActivity.class);
		userCenter.startActivity(intent);
		dialog.dismiss();
	}

}
