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
    public void onEditResult(String s, String s1, String s2) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
        // Only the "accountchangetx" result updates the avatar; s2 is a path appended to avatarUrl
        // for display and prefs.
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
            // The server gets the bare path s2 with the user token; the reply arrives under
            // request code 2020.
            activity.getHtmlFromServer(AppConfig.apiUrl, as, as1, 2020);
        }
    }
}
