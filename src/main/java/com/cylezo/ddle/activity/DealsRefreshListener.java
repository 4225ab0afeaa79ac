package com.cylezo.ddle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DealsRefreshListener implements com.handmark.pulltorefresh.library.k {
    final DealsMoneyTransferActivity activity;

    DealsRefreshListener(DealsMoneyTransferActivity activity) {
        super();
        this.activity = activity;
    }

    public void onRefresh(PullToRefreshBase pulltorefreshbase) {
        // refreshing guards against overlapping loads; a refresh arriving while one is pending
        // clears the flag and calls l() instead.
        if (!activity.refreshing) {
            activity.refreshing = true;
            if (activity.listView.g())
                activity.loadTransferRecords();
            else if (activity.listView.h())
                activity.loadMoreRecords();
        } else {
            activity.refreshing = false;
            activity.listView.l();
        }
    }
}
