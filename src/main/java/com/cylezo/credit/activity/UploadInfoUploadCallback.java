/*
 * Receives the result of an image upload and stores the uploaded path on UploadInfoActivity. The
 * shorttag picks the slot: "iczheng" sets frontPath and shows the image in frontImage, and "icfan"
 * sets backPath and shows it in backImage. Any other tag changes nothing except clearing the
 * cache.
 */
package com.cylezo.credit.activity;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.EditCallback;

class UploadInfoUploadCallback implements EditCallback {
    final UploadInfoActivity activity;

    UploadInfoUploadCallback(UploadInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditResult(String shorttag, String savename, String uploadedPath) {
        // The disk cache is cleared before displaying, so the image is fetched again for the new
        // upload rather than served from an earlier cached copy.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
        if (shorttag.equals("iczheng")){
            activity.frontPath = uploadedPath;
            HttpManager.displayAvatar(AppConfig.authImageUrl + uploadedPath, activity.frontImage);
        } else if (shorttag.equals("icfan")){
            activity.backPath = uploadedPath;
            HttpManager.displayAvatar(AppConfig.authImageUrl + uploadedPath, activity.backImage);
        }
    }
}
