/*
 * Opens the profile screen for the voter selected in the fragment, passing its uid as the uid
 * extra. The screen is started from the fragment's activity, and then the dialog closes.
 */
package com.cylezo.ddle.ambassador.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.cylezo.credit.credit.nperson.PersonZoom;

class OpenPersonZoomListener implements View.OnClickListener {
	final VotersFragment fragment;
	final Dialog dialog;

	OpenPersonZoomListener(VotersFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, PersonZoom.class);
		fragment.activity.startActivity(intent.putExtra("uid", fragment.selectedUid));
		dialog.dismiss();
	}
}
