package com.cylezo.ddle.activity;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.util.EditCallback;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.AppHelper;

class DesignCredAvatarListener implements EditCallback {
    final MyPersonZoneActivity activity;

    DesignCredAvatarListener(MyPersonZoneActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onEditResult(String tag, String content, String imagePath) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
        // Only the "accountchangetx" result updates the avatar; imagePath is a path appended to avatarUrl
        // for display and prefs.
        if (tag.equals("accountchangetx")) {
            HttpManager.displayAvatar(AppConfig.avatarUrl + imagePath, activity.avatarView);
            AppHelper.getUserPrefs().setUserAvatar(AppConfig.avatarUrl + imagePath);
            AppHelper.getUserPrefs().setEditAvatar(true);
            String keys[] = {
                    "mod", "action", "path", "u_token"
            };
            String values[] = {
                    "userinfo", "saveAvatar", imagePath,
                    AppHelper.getUserPrefs().getUserToken()
            };
            // The server gets the bare path imagePath with the user token; the reply arrives under
            // request code 2020.
            activity.getHtmlFromServer(AppConfig.apiUrl, keys, values, 2020);
        }
    }
}
