package com.cylezo.ddle.shop.rank;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MonthRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final StoreMonthRankActivity activity;
    MonthRefreshListener(StoreMonthRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // refreshing toggles on each callback. The first call may restart from page 0; a call
        // while it is set clears the flag and requests nothing.
        if (!activity.refreshing) {
            activity.refreshing = true;
            if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                activity.page = 0;
                activity.requestRankList();
            }
        } else {
            activity.refreshing = false;
            activity.listView.onRefreshComplete();
        }
    }
}
