/*
 * Loads each top image synchronously, pairs it with its click URL as a BannerItem, and posts the
 * whole list in a single message with what 0.
 */
package com.cylezo.ddle.shop.view.impl;

import android.graphics.Bitmap;
import android.os.Message;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cylezo.ddle.shop.bean.TopImg;
import com.cylezo.ddle.view.BannerItem;

import java.util.ArrayList;

/**
 * Loads the banner bitmaps in the background and hands them to the fragment's handler.
 */
class ShopMallBannerLoadTask implements Runnable {

    final ShopMallFirstFragment fragment;

    private final ArrayList<Object> topImgs;


    ShopMallBannerLoadTask(ShopMallFirstFragment fragment) {

        this.fragment = fragment;
        // The list is copied at construction, so a later replacement of fragment.topImgs does not
        // change what this run loads.
        this.topImgs = new ArrayList<Object>(fragment.topImgs);
    }

    @Override
    public void run() {
        ArrayList<BannerItem> bannerItems = new ArrayList<BannerItem>();

        for (int i = 0; i < topImgs.size(); i++) {

            // Each entry must be a TopImg, or the cast fails.
            Bitmap bmp = ImageLoader.getInstance().loadImageSync(((TopImg) topImgs.get(i)).getImgurl());
            // Images that fail to load are left out, so the posted list can be shorter than
            // topImgs: for example, three entries with one failure post two items.
            if (bmp != null) {
                bannerItems.add(new BannerItem(fragment.bannerViewPager, bmp, ((TopImg) topImgs.get(i)).getClickurl()));
            }
        }

        // Sending through the handler moves the result to the thread that owns bannerHandler,
        // where the pager is updated.
        Message message = Message.obtain();
        message.obj = bannerItems;
        message.what = 0;
        fragment.bannerHandler.sendMessage(message);
    }
}
