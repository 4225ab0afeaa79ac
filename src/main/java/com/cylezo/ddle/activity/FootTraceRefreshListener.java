/*
 * Two-way pull-to-refresh handler for the trace list. Pulling down from the top restarts at the
 * first page. Pulling up from the bottom appends the next page.
 */
package com.cylezo.ddle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FootTraceRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final FootTraceActivity activity;

    FootTraceRefreshListener(FootTraceActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * onPullDownToRefresh() reloads the first page and onPullUpToRefresh() loads more; neither touches isRefreshing.
     */
    public void onPullDownToRefresh(PullToRefreshBase pulltorefreshbase) {
        this.activity.loadFirstPage();
    }

    public void onPullUpToRefresh(PullToRefreshBase pulltorefreshbase) {
        this.activity.loadMore();
    }
}
