package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh handler guarded by the fragment's refreshing flag. Only the PULL_FROM_START branch sends a
 * request, reloading from n=0.
 */
class FaRefreshListener implements OnRefreshListener {
    final DealsFaFragment fragment;

    FaRefreshListener(DealsFaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase base) {
        if(!this.fragment.refreshing) {
            this.fragment.refreshing = Boolean.valueOf(true);
            if(this.fragment.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                this.fragment.loadOrders();
            }
        } else {
            // A pull while a request is pending keeps the flag and calls onRefreshComplete() instead of sending
            // another.
            this.fragment.listView.onRefreshComplete();
        }

    }
}
