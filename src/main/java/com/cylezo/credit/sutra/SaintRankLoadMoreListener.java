/*
 * Loads the next page of saints when the last list item comes into view.
 */
package com.cylezo.credit.sutra;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SaintRankLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final SaintRankListActivity activity;

    SaintRankLoadMoreListener(SaintRankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        // The loading flag blocks a second request while one is running; pageIndex is not changed
        // here.
        if (!activity.loading) {
            activity.loading = true;
            activity.requestSaints(activity.pageIndex);
        }
    }
}
