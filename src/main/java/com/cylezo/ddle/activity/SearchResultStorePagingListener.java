/*
 * Loads the next page using sortKey when the last item becomes visible, unless isRefreshing is
 * already set.
 */
package com.cylezo.ddle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchResultStorePagingListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final SearchResultStoreActivity activity;

    SearchResultStorePagingListener(SearchResultStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        // The flag is set first, so overlapping loads never start from this listener.
        if (!activity.isRefreshing) {
            activity.isRefreshing = true;
            activity.showMoreToast();
            activity.loadNextPage(activity.sortKey);
        }
    }
}
