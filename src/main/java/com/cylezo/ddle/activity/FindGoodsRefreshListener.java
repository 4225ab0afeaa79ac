package com.cylezo.ddle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FindGoodsRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final FindGoodsActivity activity;

    FindGoodsRefreshListener(FindGoodsActivity activity) {
        this.activity = activity;
    }

    public void onRefresh(PullToRefreshBase pulltorefreshbase) {
        // isRefreshing guards against overlapping loads; a refresh arriving while one is pending
        // keeps the flag and calls onRefreshComplete() instead.
        if (!this.activity.isRefreshing) {
            this.activity.isRefreshing = true;
            if (this.activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START)
                this.activity.loadFirstPage();
            else if (this.activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END)
                this.activity.loadMore();
        } else {
            this.activity.listView.onRefreshComplete();
        }
    }
}
