/*
 * Loads more goods and shows the loading toast when the last list item appears, unless an earlier
 * load has left isRefreshing set.
 */
package com.cylezo.ddle.activity;

class FindGoodsLastItemListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {
    final FindGoodsActivity activity;

    FindGoodsLastItemListener(FindGoodsActivity activity) {
        this.activity = activity;
    }

    public void onLastItemVisible() {
        if (!activity.isRefreshing) {
            activity.isRefreshing = true;
            activity.showMoreToast();
            activity.loadMore();
        }
    }
}
