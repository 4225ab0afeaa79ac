package com.cylezo.ddle.shop.view.impl;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Order list scrolling: thumbnail loading pauses while the list flings and resumes when it slows
 * or stops, so a fast scroll does not start a download for every row passing by.
 */
class ShopMyOrderScrollListener implements AbsListView.OnScrollListener {

    final ShopMyOrderActivity activity;

    ShopMyOrderScrollListener(ShopMyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_FLING) {
            ImageLoader.getInstance().pause();
        } else {
            ImageLoader.getInstance().resume();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
