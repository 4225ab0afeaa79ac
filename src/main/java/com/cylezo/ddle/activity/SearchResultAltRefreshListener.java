package com.cylezo.ddle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 分页加载监听器
 */
class SearchResultAltRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final SearchResultActivity activity;

    SearchResultAltRefreshListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    /**
     * Grid form of the refresh listener: the reload and next-page tests and stopping the indicator
     * use gridView. A pull while busy keeps refreshing set.
     */
    public void onRefresh(PullToRefreshBase refreshView) {
        if (!activity.refreshing) {
            activity.refreshing = true;
            if (activity.gridView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                if (activity.isCategory) {
                    activity.loadCategory("");
                } else {
                    activity.loadSearchResults(activity.sortType);
                }
            } else if (activity.gridView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                if (activity.isCategory) {
                    activity.loadCategoryMore("");
                } else {
                    activity.loadSearchMore(activity.sortType);
                }
            }
        } else {
            activity.gridView.onRefreshComplete();
        }
    }
}
