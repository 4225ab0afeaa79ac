/*
 * Handles the avatar dialog. Choosing the first item starts a single-photo upload tagged
 * "changetx", and PersonZoonChangeTxListener acts on that tag.
 */
package com.cylezo.ddle.activity;

import android.content.DialogInterface;

/**
 * 设置头像的dialog
 * 点击第一项，上传图片
 */
class PersonZoonAvatarDialogListener implements DialogInterface.OnClickListener {
    final PersonZoon activity;

    PersonZoonAvatarDialogListener(PersonZoon activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Only item 0 does anything, and any other index closes the dialog with no action.
            case 0:
                activity.uploadHelper.launchSinglePhotoUpload("changetx", "avatar", "请选择一张自己的头像");
                break;
        }

    }
}
