/*
 * Main-thread end of the banner load: it takes the list that ShopMallBannerLoadTask posts with
 * what 0 and installs it in the fragment's auto-playing pager.
 */
package com.cylezo.ddle.shop.view.impl;

import android.os.Handler;
import android.os.Message;

import com.cylezo.ddle.view.BannerItem;

import java.util.ArrayList;

class ShopMallBannerHandler extends Handler {

    final ShopMallFirstFragment fragment;

    ShopMallBannerHandler(ShopMallFirstFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only code 0 is handled; every other code is ignored.
        switch (msg.what) {
            case 0:
                ArrayList<BannerItem> banners = (ArrayList<BannerItem>) msg.obj;
                // Pages change every 5000 ms, with one indicator per loaded banner; an empty list
                // gives zero indicators.
                fragment.bannerViewPager
                        .setItems(banners)
                        .setInterval(5000L)
                        .setIndicatorCount(banners.size())
                        .display().start();
                break;
            default:
                break;
        }
    }
}
