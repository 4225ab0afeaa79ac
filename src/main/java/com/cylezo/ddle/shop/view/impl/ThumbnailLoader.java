package com.cylezo.ddle.shop.view.impl;

import android.graphics.Bitmap;
import android.os.Message;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.view.BannerItem;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Builds the banner items and posts them to the fragment's handler with what 0. strbackdata must be set before
 * run is called. loadImageSync blocks until each image is loaded.
 */
class ThumbnailLoader implements Runnable {

    final GoodsDetailFragment2 fragment;
    public Httpbackdata strbackdata;

    ThumbnailLoader(GoodsDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // thumbnailnum sets how many keys are read; a value of 3 reads thumbnail0 to thumbnail2.
        // Images that fail to load are skipped, so the list can be shorter than thumbnailCount.
        fragment.thumbnailCount = Integer.valueOf(strbackdata.getDataMapValueByKey("thumbnailnum"));
        ArrayList<BannerItem> thumbItems = new ArrayList<>();
        for (int j = 0; j < fragment.thumbnailCount; j++) {
            Bitmap bitmap = ImageLoader.getInstance().loadImageSync(strbackdata.getDataMapValueByKey("thumbnail" + j));
            if (bitmap != null) {
                thumbItems.add(new BannerItem(Objects.requireNonNull(fragment.bannerPager), bitmap));
            }
        }
        Message message = Message.obtain();
        message.obj = thumbItems;
        message.what = 0;
        fragment.handler.sendMessage(message);
    }

}
