/*
 * Handles a finished background upload for the group screen. It keeps the returned attachment id
 * on the activity and shows the image from the group files URL.
 */
package com.cylezo.ddle.activity;

import com.cylezo.ddle.AppConfig;
import android.widget.ImageView;

import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.EditCallback;

import ren.android.ddle.R;

/**
 * 群组信息界面背景图片上传后的回调
 */
class QunInfoBackgroundListener implements EditCallback {
    final QunInfoActivity activity;

    QunInfoBackgroundListener(QunInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditResult(String tag, String input,
                             String attachmentId) {
        if (tag.equals("changebg")) {
            // The bare attachment id is stored here, not the full URL. The prefix is added only
            // for display.
            activity.avatarUrl = attachmentId;
            // The image goes into the tv_touxiang view, which is looked up on each result.
            HttpManager.displayAvatar(AppConfig.groupFilesUrl + attachmentId,
                    (ImageView) activity.findViewById(R.id.tv_touxiang));
        }
    }
}
