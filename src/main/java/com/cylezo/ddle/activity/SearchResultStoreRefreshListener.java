package com.cylezo.ddle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchResultStoreRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final SearchResultStoreActivity activity;

    SearchResultStoreRefreshListener(SearchResultStoreActivity activity) {
        this.activity = activity;
    }

    /**
     * isRefreshing is shared with the load-more listeners. A reload restarts the search with
     * sortKey, and a next-page load keeps it. A pull while busy keeps the flag and ends the
     * indicator.
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if (!activity.isRefreshing) {
            activity.isRefreshing = true;
            if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                activity.requestSearch(activity.sortKey);
            } else if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                activity.loadNextPage(activity.sortKey);
            }
        } else {
            activity.listView.onRefreshComplete();
        }
    }
}
