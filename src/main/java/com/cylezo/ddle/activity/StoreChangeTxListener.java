/*
 * After an edit result tagged changetx arrives, reloads the current user's large avatar image into
 * StoreActivity's header image view.
 */
package com.cylezo.ddle.activity;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.AvatarUrls;
import com.cylezo.ddle.util.EditCallback;

class StoreChangeTxListener implements EditCallback
{
    final StoreActivity activity;

    @Override
    public void onEditResult(String tag, String content, String images)
    {
	// Other tags are ignored, and the content and images arguments are never read.
	if (tag.equals("changetx"))
	{
	    activity.loadBgImage(AvatarUrls.getBigAvatarUrl(AppHelper.getUserPrefs().getUserIdValue()), activity._imageHeader);
	}
    }

    StoreChangeTxListener(StoreActivity that)
    {
	activity = that;
    }
}
