package com.cylezo.ddle.shop.rank;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MonthRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final StoreMonthRankActivity activity;
    MonthRefreshListener(StoreMonthRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // refreshing is set by a callback, which may restart from page 0; a call
        // while it is set keeps the flag and requests nothing.
        if (!activity.refreshing) {
            activity.refreshing = true;
            if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                activity.page = 0;
                activity.requestRankList();
            }
        } else {
            activity.listView.onRefreshComplete();
        }
    }
}
