/*
 * Loads the next page of transfer records when the last list item comes into view.
 */
package com.cylezo.ddle.activity;

class DealsLastItemListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {
    final DealsMoneyTransferActivity activity;

    DealsLastItemListener(DealsMoneyTransferActivity activity) {
        super();
        this.activity = activity;
    }

    public void onLastItemVisible() {
        // The shared refreshing flag is set before the load, so further last-item events start
        // nothing until it is cleared.
        if (!activity.refreshing) {
            activity.refreshing = true;
            activity.showMoreToast();
            activity.loadMoreRecords();
        }
    }
}
