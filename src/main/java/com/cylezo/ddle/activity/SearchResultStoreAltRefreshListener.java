package com.cylezo.ddle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchResultStoreAltRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final SearchResultStoreActivity activity;

    SearchResultStoreAltRefreshListener(SearchResultStoreActivity activity) {
        this.activity = activity;
    }

    /**
     * Grid form: the reload and next-page tests and stopping the indicator use gridView. A pull
     * while busy keeps isRefreshing set.
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if (!activity.isRefreshing) {
            activity.isRefreshing = true;
            if (activity.gridView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                activity.requestSearch(activity.sortKey);
            } else if (activity.gridView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                activity.loadNextPage(activity.sortKey);
            }
        } else {
            activity.gridView.onRefreshComplete();
        }
    }
}
