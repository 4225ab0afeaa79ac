/*
 * Handles an edit result for the avatar. The image loader's disk cache is cleared first. A result
 * tagged "accountchangetx" then shows the new avatar, records it in user prefs and sends the bare
 * path to the server.
 */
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
    public void onEditResult(String tag, String content, String imagePath) {
        // The disk cache is cleared for every result, even one whose tag does not match.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
        // Only the "accountchangetx" result changes the avatar; imagePath is the uploaded path, joined to
        // avatarUrl for display and storage.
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
            // The server receives the bare imagePath with the user token, and its reply returns to
            // the activity under request code 2020.
            activity.getHtmlFromServer(AppConfig.apiUrl, keys, values, 2020);
        }
    }
}
