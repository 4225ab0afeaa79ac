/*
 * Receives an edited image for the upload activity, where the name gives its target. "iv_head"
 * stores and shows the avatar and sets headUploaded, "lv_img" adds the image to the list, and any
 * other name is ignored.
 */
package com.cylezo.ddle.ambassador.view;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.EditCallback;

class UploadCallback implements EditCallback {
	final AmbUploadInfoActivity activity;

	UploadCallback(AmbUploadInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEditResult(String name, String url, String path) {
		// The disk cache is emptied first, so the image is loaded fresh and not taken from the
		// disk cache.
		ImageLoader.getInstance().clearDiskCache();

		if (name.equals("iv_head")) {
			activity.headImgPath = path;
			HttpManager.displayAvatar(activity.uploadBaseUrl + path, activity.headImageView);
			activity.headUploaded = true;
		} else if (name.equals("lv_img")) {
			activity.addImage(path);
		}
	}
}
