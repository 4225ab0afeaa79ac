package com.cylezo.ddle.shop.view.impl;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh handler for ShopCartActivity. A pull while the refreshing flag is set keeps
 * it and ends with listView.onRefreshComplete() instead of loading.
 */
class CartRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final ShopCartActivity activity;

    CartRefreshListener(ShopCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase base) {
        if (!activity.refreshing) {
            activity.refreshing = true;
            if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                activity.presenter.reset();
            }
        } else {
            activity.listView.onRefreshComplete();
        }
    }

}
