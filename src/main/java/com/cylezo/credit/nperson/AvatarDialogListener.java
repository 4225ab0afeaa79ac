/*
 * Handles the avatar dialog: its only item, index 0, starts a one-photo upload tagged changetx,
 * which FragmentActionListener then saves as the avatar.
 */
package com.cylezo.credit.nperson;

import android.content.DialogInterface;

class AvatarDialogListener implements DialogInterface.OnClickListener {
	
	final AllFriendsNewsFragment fragment;
	
	AvatarDialogListener(final AllFriendsNewsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			fragment.publisher.launchSinglePhotoUpload("changetx", "avatar", "请选择一张自己的头像");
			break;
		}
	}

}
