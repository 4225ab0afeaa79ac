package com.cylezo.ddle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FootTraceRefreshListener implements com.handmark.pulltorefresh.library.l {
    final FootTraceActivity activity;

    FootTraceRefreshListener(FootTraceActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * a() reloads the first page and b() loads more; neither touches isRefreshing.
     */
    public void a(PullToRefreshBase pulltorefreshbase) {
        this.activity.loadFirstPage();
    }

    public void b(PullToRefreshBase pulltorefreshbase) {
        this.activity.loadMore();
    }
}
