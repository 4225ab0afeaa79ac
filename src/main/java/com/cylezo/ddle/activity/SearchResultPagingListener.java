/*
 * Starts the next category or keyword page when the last item becomes visible, guarded by the
 * shared refreshing flag.
 */
package com.cylezo.ddle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchResultPagingListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final SearchResultActivity activity;

    SearchResultPagingListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    public void onLastItemVisible() {
        // A trigger is ignored while the flag is set.
        if (!activity.refreshing) {
            activity.refreshing = true;
            activity.showMoreToast();
            if (activity.isCategory) {
                // Paging here passes sortType for both kinds of search.
                activity.loadCategoryMore(activity.sortType);
            } else {
                activity.loadSearchMore(activity.sortType);
            }
        }
    }
}
