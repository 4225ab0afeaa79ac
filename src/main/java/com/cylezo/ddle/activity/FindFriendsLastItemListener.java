/*
 * Requests the next page of friends once the last list item is visible, starting at most one load
 * at a time.
 */
package com.cylezo.ddle.activity;

class FindFriendsLastItemListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {
    final FindFriendsActivity activity;

    FindFriendsLastItemListener(FindFriendsActivity activity) {
        this.activity = activity;
    }

    public void onLastItemVisible() {
        // Once isRefreshing is set, further calls do nothing until it is cleared.
        if (!this.activity.isRefreshing) {
            this.activity.isRefreshing = true;
            this.activity.showMoreToast();
            this.activity.loadMore();
        }
    }
}
