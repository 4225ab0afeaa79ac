/*
 * Loads the next page of friends when the list's last item comes into view, unless a load is
 * already running. The shared refreshing flag is set first, so repeated triggers are ignored while
 * it stays set.
 */
package com.cylezo.ddle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CareFriendsLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final CareFriendsActivity activity;

    CareFriendsLoadMoreListener(CareFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        if (!activity.refreshing) {
            activity.refreshing = true;
            // The toast is shown before the request starts, so the user sees feedback while the
            // next page loads.
            activity.showMoreToast();
            activity.loadMoreFriends();
        }
    }
}
