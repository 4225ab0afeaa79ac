/*
 * Handles the background dialog: its only item, index 0, starts a one-photo upload tagged
 * fcchangebg, which FragmentActionListener turns into a background save.
 */
package com.cylezo.credit.nperson;

import android.content.DialogInterface;

class BackgroundDialogListener implements DialogInterface.OnClickListener {

	final AllFriendsNewsFragment fragment;

	BackgroundDialogListener(final AllFriendsNewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			fragment.publisher.launchSinglePhotoUpload("fcchangebg", "sucai", "请选择一张背景图片");
			break;
		}
	}

}
