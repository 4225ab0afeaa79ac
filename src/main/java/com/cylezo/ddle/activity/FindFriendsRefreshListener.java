package com.cylezo.ddle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FindFriendsRefreshListener implements com.handmark.pulltorefresh.library.k {
    final FindFriendsActivity activity;

    FindFriendsRefreshListener(FindFriendsActivity activity) {
        super();
        this.activity = activity;
    }

    public void onRefresh(PullToRefreshBase pulltorefreshbase) {
        // isRefreshing guards against overlapping loads; a refresh arriving while one is pending
        // clears the flag and calls l() instead.
        if (!activity.isRefreshing) {
            activity.isRefreshing = true;
            if (activity.listView.g())
                activity.loadFirstPage();
            else if (activity.listView.h())
                activity.loadMore();
        } else {
            activity.isRefreshing = false;
            activity.listView.l();
        }
    }
}
