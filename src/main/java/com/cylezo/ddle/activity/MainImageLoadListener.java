/*
 * Image-loading listener for the main screen. Once the image finishes loading, it stores the
 * response's "v" value as the splash version. It then saves the bitmap and stores the returned
 * location as the splash URI.
 */
package com.cylezo.ddle.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.Httpbackdata;

class MainImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final MainActivity activity;
    final Httpbackdata httpData;

    MainImageLoadListener(MainActivity activity, Httpbackdata httpbackdata) {
        super();
        this.activity = activity;
        httpData = httpbackdata;
    }

    public void onLoadingStarted(String s, View view) {
    }

    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // Integer.parseInt throws on a missing or non-numeric "v"; because the version is parsed
        // first, the bitmap is then neither saved nor recorded.
        AppHelper.getDefaultPrefs().setSplashVersion(Integer.parseInt(httpData.getDataMapValueByKey("v")));
        AppHelper.getDefaultPrefs().setSplashUri(activity.saveBitmapToFile(bitmap));
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }

    /**
     * Failed and cancelled loads leave the stored splash settings unchanged.
     */
    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

}
