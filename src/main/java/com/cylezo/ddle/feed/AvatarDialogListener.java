/*
 * Handles the one-item avatar dialog: item 0 opens a single-photo upload whose "changetx" flag
 * FriendActionListener uses to reload the avatar.
 */
package com.cylezo.ddle.feed;

import android.content.DialogInterface;

class AvatarDialogListener implements DialogInterface.OnClickListener {

	final FriendCircleFragment fragment;

	AvatarDialogListener(FriendCircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which)
		{
		case 0:
			fragment.dispatcher.launchSinglePhotoUpload("changetx", "avatar", "请选择一张自己的头像");
			break;

		case 1:
			break;

		}
	}
}
