package com.cylezo.ddle.view;

/**
 * Scroll position changes of a {@link ShopMainScrollView}.
 */
public interface ScrollingListener {
    void onScrollChanged(int x, int y, int oldx, int oldy);
}
