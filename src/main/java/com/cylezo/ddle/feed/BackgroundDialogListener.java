/*
 * Handles the one-item background dialog: item 0 opens a single-photo upload with the "changebg"
 * flag, which FriendActionListener turns into a saveBg request.
 */
package com.cylezo.ddle.feed;

import android.content.DialogInterface;

class BackgroundDialogListener implements DialogInterface.OnClickListener {

	final FriendCircleFragment fragment;

	BackgroundDialogListener(FriendCircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which)
		{
		case 0://修改背景
			fragment.dispatcher.launchSinglePhotoUpload("changebg", "sucai", "请选择一张背景图片");
			break;

		case 1:
			break;

		}
	}
}
