package com.cylezo.ddle.shop.view.impl;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ShopMyOrderLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final ShopMyOrderActivity activity;

    ShopMyOrderLoadMoreListener(ShopMyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        // While a page is loading the last-item callback requests nothing, so no page comes twice.
        if (!activity.loading) {
            activity.loading = true;
            activity.orderPresenter.loadOrders(activity.pageIndex, activity.tabTypes[activity.currentTabIndex]);
        }
    }
}
