/*
 * Pull-to-refresh handler for the order list that reloads the first page of the current tab.
 */
package com.cylezo.ddle.shop.view.impl;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ShopMyOrderRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final ShopMyOrderActivity activity;

    ShopMyOrderRefreshListener(ShopMyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // loading is shared with the load-more listener. A pull during any pending load ends the
        // spinner and clears the flag without sending a request.
        if (!activity.loading) {
            activity.loading = true;
            if (activity.orderListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                // Resetting pageIndex to 0 makes the refresh start over from the first page for
                // tabTypes[currentTabIndex].
                activity.pageIndex = 0;
                activity.orderPresenter.loadOrders(activity.pageIndex, activity.tabTypes[activity.currentTabIndex]);
            }
        } else {
            activity.orderListView.onRefreshComplete();
            activity.loading = false;
        }
    }
}
