/*
 * Handles the splash image download. When loading completes, it stores the server's version from
 * httpData key "v", writes the bitmap through activity.saveSplashBitmap and records the returned
 * path as the splash URI. The start, failure and cancel callbacks do nothing, so the stored splash
 * settings stay as they were.
 */
package com.cylezo.ddle.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.Httpbackdata;

/**
 * 图片下载完成后保存到本地
 */
class AvatarSaveListener implements ImageLoadingListener {

    final DdleHomePageActivity activity;
    final Httpbackdata         httpData;

    AvatarSaveListener(DdleHomePageActivity activity, Httpbackdata httpData) {
        this.activity = activity;
        this.httpData = httpData;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    /**
     * The version is written before the bitmap is saved. A "v" that Integer.parseInt rejects
     * throws NumberFormatException, and then neither the image nor its path is saved.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // 记录服务端返回的版本号
        AppHelper.getDefaultPrefs().setSplashVersion(Integer.parseInt(httpData.getDataMapValueByKey("v")));
        // 保存下载的图片
        String serverImagePath = activity.saveSplashBitmap(loadedImage);
        // 更新本地图片地址
        AppHelper.getDefaultPrefs().setSplashUri(serverImagePath);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

}
