/*
 * Handles pull-to-refresh on the all-orders list. A pull from the top reloads from n=0 and a pull
 * from the bottom asks for the next page, while the fragment's refreshing flag blocks overlapping
 * requests.
 */
package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AllRefreshListener implements OnRefreshListener {
    final DealsAllFragment fragment;

    AllRefreshListener(DealsAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase base) {
        if(!this.fragment.refreshing) {
            // Set before the request so a second pull or last-row event is ignored; the fragment's
            // HTTP callbacks reset it and end the refresh animation.
            this.fragment.refreshing = Boolean.valueOf(true);
            if(this.fragment.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                this.fragment.loadOrders();
            } else if(this.fragment.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                this.fragment.loadMore();
            }
        } else {
            // A pull while a request is pending keeps the flag and calls onRefreshComplete() instead of sending
            // another request.
            this.fragment.listView.onRefreshComplete();
        }

    }
}
