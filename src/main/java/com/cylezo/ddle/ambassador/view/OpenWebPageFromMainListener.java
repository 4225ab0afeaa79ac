/*
 * Opens a fixed web page through AppHelper's colored web view helper with the "zm" argument, then
 * dismisses the main screen's dialog.
 */
package com.cylezo.ddle.ambassador.view;

import android.app.Dialog;
import android.view.View;

import com.cylezo.ddle.AppHelper;

class OpenWebPageFromMainListener implements View.OnClickListener {

	final AmbMainFragmentActivity activity;
	final Dialog dialog;

	OpenWebPageFromMainListener(AmbMainFragmentActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AppHelper.openWebPageWithColor("http://portal.example/shys-dsxy?_sp=1", activity, "zm");
		dialog.dismiss();
	}
}
