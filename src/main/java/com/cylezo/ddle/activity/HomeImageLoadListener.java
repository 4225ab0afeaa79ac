/*
 * On success, sets the loaded bitmap as the background of the R.id.img view inside
 * activity.itemView; the view passed to the callback is not used. A null bitmap leaves the
 * background unchanged, and so do the start, failure and cancel callbacks, which do nothing.
 */
package com.cylezo.ddle.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import ren.android.ddle.R;

/**
 * 图片加载完成后设为背景
 */
class HomeImageLoadListener implements ImageLoadingListener {

    final DdleHomePageActivity activity;

    HomeImageLoadListener(DdleHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            activity.itemView.findViewById(R.id.img)
                    .setBackgroundDrawable(new BitmapDrawable(loadedImage));
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

}
