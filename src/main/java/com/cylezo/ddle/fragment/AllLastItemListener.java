/*
 * Loads the next page of all orders when the list's last row becomes visible, unless a request is
 * already pending.
 */
package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class AllLastItemListener implements OnLastItemVisibleListener {
    final DealsAllFragment fragment;

    AllLastItemListener(DealsAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        if(!this.fragment.refreshing) {
            // Cleared again by the fragment's onHttpResult or onHttpError when the reply arrives.
            this.fragment.refreshing = Boolean.valueOf(true);
            this.fragment.showLoading();
            this.fragment.loadMore();
        }

    }
}
