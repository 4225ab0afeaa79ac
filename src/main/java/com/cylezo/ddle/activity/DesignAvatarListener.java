package com.cylezo.ddle.activity;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.util.EditCallback;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.AppHelper;

class DesignAvatarListener implements EditCallback {
    final MyPersonZoneActivity activity;

    DesignAvatarListener(MyPersonZoneActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onEditResult(String s, String s1, String s2) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
        // Only the "accountchangetx" result changes the avatar; s2 is the uploaded path, joined to
        // avatarUrl for display and storage.
        if (s.equals("accountchangetx")) {
            HttpManager.displayAvatar(AppConfig.avatarUrl + s2, activity.avatarView);
            AppHelper.getUserPrefs().setUserAvatar(AppConfig.avatarUrl + s2);
            AppHelper.getUserPrefs().setEditAvatar(true);
            String as[] = {
                    "mod", "action", "path", "u_token"
            };
            String as1[] = {
                    "userinfo", "saveAvatar", s2,
                    AppHelper.getUserPrefs().getUserToken()
            };
            // Saves the path on the server; the response comes back under request code 2020.
            activity.getHtmlFromServer(AppConfig.apiUrl, as, as1, 2020);
        }
    }
}
