/*
 * Opens a fixed web page through AppHelper's colored web view helper with the "zm" argument, using
 * the fragment's activity, then dismisses the dialog.
 */
package com.cylezo.ddle.ambassador.view;

import android.app.Dialog;
import android.view.View;

import com.cylezo.ddle.AppHelper;

class OpenWebPageListener implements View.OnClickListener {
	final VotersFragment fragment;
	final Dialog dialog;

	OpenWebPageListener(VotersFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AppHelper.openWebPageWithColor("http://portal.example/shys-dsxy?_sp=1", fragment.getActivity(),
				"zm");
		dialog.dismiss();
	}
}
