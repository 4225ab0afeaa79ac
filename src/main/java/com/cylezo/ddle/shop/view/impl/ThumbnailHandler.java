package com.cylezo.ddle.shop.view.impl;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * Receives banner items built by ThumbnailLoader on the looper of the thread that created this
 * handler. It starts the pager with a 5-second delay and thumbnailCount pages.
 */
class ThumbnailHandler extends Handler {

    final GoodsDetailFragment2 fragment;

    ThumbnailHandler(GoodsDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {//判断标志位
            case 0://定义的标志
                fragment.bannerPager.setItems((ArrayList) msg.obj)
                        .setInterval(5000L).setIndicatorCount(fragment.thumbnailCount).display().start();
                break;
        }
    }

}
