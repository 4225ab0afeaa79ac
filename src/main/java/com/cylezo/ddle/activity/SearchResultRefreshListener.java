package com.cylezo.ddle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 分页加载监听器
 */
class SearchResultRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final SearchResultActivity activity;

    SearchResultRefreshListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    /**
     * Category and keyword searches share one flag. A reload or a next-page load each goes to the
     * matching category or search method. A pull while busy keeps the flag and stops the
     * indicator.
     */
    public void onRefresh(PullToRefreshBase refreshView) {
        if (!activity.refreshing) {
            activity.refreshing = true;
            if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                if (activity.isCategory) {
                    activity.loadCategory("");
                } else {
                    activity.loadSearchResults(activity.sortType);
                }
            } else if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                if (activity.isCategory) {
                    activity.loadCategoryMore("");
                } else {
                    activity.loadSearchMore(activity.sortType);
                }
            }
        } else {
            activity.listView.onRefreshComplete();
        }
    }
}
