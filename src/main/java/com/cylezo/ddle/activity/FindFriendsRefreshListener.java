package com.cylezo.ddle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FindFriendsRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final FindFriendsActivity activity;

    FindFriendsRefreshListener(FindFriendsActivity activity) {
        super();
        this.activity = activity;
    }

    public void onRefresh(PullToRefreshBase pulltorefreshbase) {
        // isRefreshing guards against overlapping loads; a refresh arriving while one is pending
        // keeps the flag and calls onRefreshComplete() instead.
        if (!activity.isRefreshing) {
            activity.isRefreshing = true;
            if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START)
                activity.loadFirstPage();
            else if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END)
                activity.loadMore();
        } else {
            activity.listView.onRefreshComplete();
        }
    }
}
