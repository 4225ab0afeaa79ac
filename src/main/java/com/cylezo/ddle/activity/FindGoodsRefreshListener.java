package com.cylezo.ddle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FindGoodsRefreshListener implements com.handmark.pulltorefresh.library.k {
    final FindGoodsActivity activity;

    FindGoodsRefreshListener(FindGoodsActivity activity) {
        this.activity = activity;
    }

    public void onRefresh(PullToRefreshBase pulltorefreshbase) {
        // isRefreshing guards against overlapping loads; a refresh arriving while one is pending
        // clears the flag and calls l() instead.
        if (!this.activity.isRefreshing) {
            this.activity.isRefreshing = true;
            if (this.activity.listView.g())
                this.activity.loadFirstPage();
            else if (this.activity.listView.h())
                this.activity.loadMore();
        } else {
            this.activity.isRefreshing = false;
            this.activity.listView.l();
        }
    }
}
