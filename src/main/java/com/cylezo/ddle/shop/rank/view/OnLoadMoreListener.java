package com.cylezo.ddle.shop.rank.view;

/**
 * Told by {@link SwipeToLoadLayout} when the user pulls up past the end of the list, or when
 * loading more is switched on in code (for example by a scroll listener at the list's end).
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
