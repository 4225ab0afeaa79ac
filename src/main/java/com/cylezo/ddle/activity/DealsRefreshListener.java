package com.cylezo.ddle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DealsRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final DealsMoneyTransferActivity activity;

    DealsRefreshListener(DealsMoneyTransferActivity activity) {
        super();
        this.activity = activity;
    }

    public void onRefresh(PullToRefreshBase pulltorefreshbase) {
        // refreshing guards against overlapping loads; a refresh arriving while one is pending
        // keeps the flag and calls onRefreshComplete() instead.
        if (!activity.refreshing) {
            activity.refreshing = true;
            if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START)
                activity.loadTransferRecords();
            else if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END)
                activity.loadMoreRecords();
        } else {
            activity.listView.onRefreshComplete();
        }
    }
}
