/*
 * Handles the background dialog. Item 0 starts a single-photo upload tagged "changebg", which is
 * the tag QunInfoBackgroundListener waits for.
 */
package com.cylezo.ddle.activity;

import android.content.DialogInterface;

/**
 * 选择背景图片上传
 */
class QunInfoBackgroundDialogListener implements DialogInterface.OnClickListener {
    final QunInfoActivity activity;

    QunInfoBackgroundDialogListener(QunInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Other indexes do nothing.
        switch (which) {
            case 0:
                activity.photoLauncher.launchSinglePhotoUpload("changebg", "sucai",
                        "请选择一张背景图片");
                break;
        }

    }
}
