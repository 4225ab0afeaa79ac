/*
 * Handles the avatar choice list on StoreActivity: the first item starts a single-photo upload
 * tagged changetx, and any other item does nothing.
 */
package com.cylezo.ddle.activity;

import android.content.DialogInterface;

class StoreAvatarDialogListener implements DialogInterface.OnClickListener
{
    final StoreActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
	switch (which)
	{
	case 0:
	    activity.photoEditLauncher.launchSinglePhotoUpload("changetx", "avatar", "请选择一张自己的头像");
	    break;
	}
    }

    StoreAvatarDialogListener(StoreActivity activity)
    {
	this.activity = activity;
    }
}
