package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

/** Handles pull-to-refresh events in the main shop list. */
class FragmentOneRefreshListener implements OnRefreshListener {

    private final FragmentOne fragment;

    FragmentOneRefreshListener(FragmentOne fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // isRefreshing blocks a second request; a callback that arrives while it is set keeps it
        // and calls onRefreshComplete() instead of loading.
        if (!fragment.isRefreshing) {
            fragment.isRefreshing = true;
            if (fragment.gridView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                fragment.loadGoodsInfo();
            } else if (fragment.gridView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                fragment.loadStoreGoods();
            }
        } else {
            fragment.gridView.onRefreshComplete();
        }
    }
}
