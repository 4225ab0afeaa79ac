/*
 * Receives the result of an image upload for the store being created, records the returned path as
 * the logo and shows it.
 */
package com.cylezo.ddle.activity;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.EditCallback;

class CreateStoreUploadListener implements EditCallback
{
    final CreateStoreActivity activity;

    @Override
    public void onEditResult(String tag, String response, String imgurl)
    {
	activity.logoUrl = imgurl;
	// The path is appended to the store-files base address to form the full image address.
	HttpManager.displayAvatar(AppConfig.storeFilesUrl + imgurl, activity.logoImage);
    }

    CreateStoreUploadListener(CreateStoreActivity that)
    {
	activity = that;
    }
}
