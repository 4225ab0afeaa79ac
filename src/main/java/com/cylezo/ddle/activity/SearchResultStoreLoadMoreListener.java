/*
 * Requests the next page of store results when the last item is visible. It shares isRefreshing
 * with the refresh listeners.
 */
package com.cylezo.ddle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchResultStoreLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final SearchResultStoreActivity activity;

    SearchResultStoreLoadMoreListener(SearchResultStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        // Setting the flag before the toast and the request blocks a repeat trigger.
        if (!activity.isRefreshing) {
            activity.isRefreshing = true;
            activity.showMoreToast();
            activity.loadNextPage(activity.sortKey);
        }
    }
}
