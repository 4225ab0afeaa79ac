package com.cylezo.ddle.shop.view.impl;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ShopMyOrderLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final ShopMyOrderActivity activity;

    ShopMyOrderLoadMoreListener(ShopMyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        // This listener checks no loading flag, so every last-item callback requests pageIndex for
        // the current tab.
        activity.orderPresenter.loadOrders(activity.pageIndex, activity.tabTypes[activity.currentTabIndex]);
    }
}
