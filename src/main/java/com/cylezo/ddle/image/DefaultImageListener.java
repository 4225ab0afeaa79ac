package com.cylezo.ddle.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.d.a_2;
import com.cylezo.ddle.DdleApplication;
import com.cylezo.ddle.util.BlurUtil;

import ren.android.ddle.R;

/**
 * Each view is cast to ImageView, so this must only be given ImageViews.
 */
final class DefaultImageListener implements a_2 {

	@Override
	public void a(String imageUri, View view) {

	}

	/**
	 * When called with a FailReason, it shows the bj_weixianshi placeholder.
	 */
	@Override
	public void a(String imageUri, View view, FailReason failReason) {
		ImageView image = (ImageView) view;
		image.setImageDrawable(DdleApplication.getContext()
				.getResources().getDrawable(R.drawable.bj_weixianshi));
	}

	/**
	 * When called with a loaded Bitmap, it shows the BlurUtil.blur result, not the bitmap itself.
	 */
	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		ImageView image = (ImageView) view;
		image.setImageDrawable(BlurUtil.blur(loadedImage));
	}

	@Override
	public void b(String imageUri, View view) {

	}
}
