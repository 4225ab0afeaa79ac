/*
 * Handles the result of an avatar upload. It shows and stores the new avatar URL, marks user data
 * for refresh, and tells the server the new avatar path.
 */
package com.cylezo.ddle.activity;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.EditCallback;

/**
 * 上传图片后的回调函数，同时更新自己头像
 */
class MyPersonZoneUploadListener implements EditCallback {
    final MyPersonZoneActivity activity;

    MyPersonZoneUploadListener(MyPersonZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditResult(String tag, String input, String id) {
        // The disk cache is cleared for any tag, before the tag check. Without this an older image
        // cached for the same URL could be shown.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
        if (tag.equals("accountchangetx")) {
            HttpManager.displayAvatar(AppConfig.avatarUrl + id, activity.avatarView);
            AppHelper.getUserPrefs().setUserAvatar(AppConfig.avatarUrl + id);
            AppHelper.getUserPrefs().setNeedRefresh(true);
            // Request code 2020 marks the reply to the saveAvatar call. The uploaded id is sent as
            // the path together with the user's token.
            activity.getHtmlFromServer(AppConfig.apiUrl, new String[]{"mod", "action", "path", "u_token"}, new String[]{"userinfo", "saveAvatar", id, AppHelper.getUserPrefs().getToken()}, 2020);
        }
    }
}
