/*
 * Reloads the user's large avatar after a "changetx" edit result. It builds the URL from the
 * stored user id and does not use the id it was given.
 */
package com.cylezo.ddle.activity;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.AvatarUrls;
import com.cylezo.ddle.util.EditCallback;

/**
 * 选择完头像图片后的回调函数
 */
class PersonZoonChangeTxListener implements EditCallback {
    final PersonZoon activity;

    PersonZoonChangeTxListener(PersonZoon activity) {
        this.activity = activity;
    }

    @Override
    public void onEditResult(String tag, String input, String id) {
        if (tag.equals("changetx")) {
            // Results with any other tag are ignored.
            activity.loadAvatar(AvatarUrls.getBigAvatarUrl(AppHelper.getUserPrefs().getUserIdValue()), activity.avatarView);
        }
    }
}
