package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.k;

/** Handles pull-to-refresh events in the main shop list. */
class FragmentOneRefreshListener implements k {

    private final FragmentOne fragment;

    FragmentOneRefreshListener(FragmentOne fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // isRefreshing blocks a second request; a callback that arrives while it is set clears it
        // and calls l() instead of loading.
        if (!fragment.isRefreshing) {
            fragment.isRefreshing = true;
            if (fragment.gridView.g()) {
                fragment.loadGoodsInfo();
            } else if (fragment.gridView.h()) {
                fragment.loadStoreGoods();
            }
        } else {
            fragment.isRefreshing = false;
            fragment.gridView.l();
        }
    }
}
