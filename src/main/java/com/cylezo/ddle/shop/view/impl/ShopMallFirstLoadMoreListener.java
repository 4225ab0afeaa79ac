/*
 * Requests the next page through the fragment's presenter when the last row becomes visible,
 * guarded by loadingMore.
 */
package com.cylezo.ddle.shop.view.impl;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ShopMallFirstLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final ShopMallFirstFragment fragment;

    ShopMallFirstLoadMoreListener(ShopMallFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        // The flag stays set until updateCarts or hideProgress clears it.
        if (!fragment.loadingMore) {
            fragment.loadingMore = true;
            fragment.presenter.loadMore();
        }
    }
}
