/*
 * Image-loader listener used by HttpManager.displayImage. A failed load shows the bj_weixianshi
 * drawable from the application resources, and a finished load shows BlurUtil's blurred copy
 * instead of the loaded bitmap; start and cancel do nothing.
 */
package com.cylezo.ddle.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cylezo.ddle.DdleApplication;
import com.cylezo.ddle.util.BlurUtil;

import ren.android.ddle.R;

final class DefaultImageListener implements ImageLoadingListener {

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// The view must be an ImageView, or the cast throws.
		ImageView image = (ImageView) view;
		image.setImageDrawable(DdleApplication.getContext()
				.getResources().getDrawable(R.drawable.bj_weixianshi));
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		ImageView image = (ImageView) view;
		image.setImageDrawable(BlurUtil.blur(loadedImage));
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}
}
