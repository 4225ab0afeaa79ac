/*
 * Loads the next page of the filtered orders when the last row shows, unless a request is already
 * pending.
 */
package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class FaLastItemListener implements OnLastItemVisibleListener {
    final DealsFaFragment fragment;

    FaLastItemListener(DealsFaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        if(!this.fragment.refreshing) {
            // Reset by the fragment's HTTP callbacks when the reply arrives.
            this.fragment.refreshing = Boolean.valueOf(true);
            this.fragment.showLoading();
            this.fragment.loadMore();
        }

    }
}
