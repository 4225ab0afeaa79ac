/*
 * Checks the post before publishing: the image count and the text length must each lie within the
 * activity's bounds, and otherwise a message shows the allowed range. A text-only post is
 * submitted at once with an empty path string. A post with images first uploads the files, and the
 * result comes back on activity.handler.
 */
package com.cylezo.ddle.news;

import android.text.TextUtils;
import android.view.View;

import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Logger;
import com.cylezo.ddle.util.LoadingHelper;

import java.io.File;

/**
 * 发表按钮
 */
class PublishClickListener implements View.OnClickListener {

	final PhotoMainActivity activity;

	PublishClickListener(PhotoMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int imageCount = CameraHelper.images.size();
		int textLength = activity.contentEdit.getText().length();
		// The image count bounds and the text bounds below are both inclusive.
		if (imageCount >= activity.imageMinLength
				&& imageCount <= activity.imageMaxLength) {
			if (textLength >= activity.textMinLength
					&& textLength <= activity.textMaxLength) { // 发表数据是否完整
				// This branch can only be reached when both minimums are zero.
				if (TextUtils.isEmpty(activity.contentEdit.getText())
						&& imageCount == 0)
					activity.showLong("\u6ca1\u6709\u53d1\u8868\u4efb\u4f55\u52a8\u6001");
				else if (CameraHelper.images.size() == 0) {
					activity.submitResult("");
				} else {
					// The files keep the list order, one file per selected image.
					File[] imageFiles = new File[CameraHelper.images.size()];
					for (int i = 0; i < CameraHelper.images.size(); i++) {
						imageFiles[i] = new File(
								CameraHelper.images.get(i).getImagePath());
						Logger.debug("tempSelectBitmapSize", CameraHelper.images
								.get(i).getImagePath());
						Logger.debug("name", CameraHelper.images.get(i)
								.getImagePath() + "/r/n");
					}
					HttpManager.uploadFiles(imageFiles, 1,
							activity.handler, activity.imageType,
							activity.activityName);
					// The loading spinner appears only after the upload has been started.
					LoadingHelper.showLoading(activity);
				}
			} else {
				// Example: with text bounds 1 and 140, a 200-character text stops here and the
				// message shows both bounds.
				activity.showLong("\u6587\u5b57\u957f\u5ea6\u5e94\u4e3a" + activity.textMinLength + "-"
						+ activity.textMaxLength + "\u4e2a");
			}
		} else {
			activity.showLong("\u56fe\u7247\u4e2a\u6570\u5e94\u4e3a" + activity.imageMinLength + "-"
					+ activity.imageMaxLength + "\u4e2a");
		}
	}
}
