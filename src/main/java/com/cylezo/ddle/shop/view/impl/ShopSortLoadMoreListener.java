/*
 * Last-item handler for the category grid that calls the fragment's loadMore once for each time
 * the last item becomes visible.
 */
package com.cylezo.ddle.shop.view.impl;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ShopSortLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final ShopSortFragment fragment;

    ShopSortLoadMoreListener(ShopSortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        // The guard set here is reset by the fragment's loadMore.
        if (!fragment.loading) {
            // The shared loading flag also blocks this call while a refresh started by
            // ShopSortRefreshListener is still waiting for its reply.
            fragment.loading = true;
            fragment.loadMore();
        }
    }
}
