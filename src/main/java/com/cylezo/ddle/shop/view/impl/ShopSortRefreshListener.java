package com.cylezo.ddle.shop.view.impl;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull while a load is pending keeps the guard instead of sending a second request.
 */
class ShopSortRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final ShopSortFragment fragment;

    ShopSortRefreshListener(ShopSortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if (!fragment.loading) {
            fragment.loading = true;
            if (fragment.gridView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                fragment.loadData();
            }
        } else {
            fragment.gridView.onRefreshComplete();
        }
    }
}
