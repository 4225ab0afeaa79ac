package com.cylezo.ddle.shop.rank.view;

/**
 * Told by {@link SwipeToLoadLayout} when the user pulls the list down far enough to refresh, or
 * when refreshing is switched on in code.
 */
public interface OnRefreshListener {
    void onRefresh();
}
