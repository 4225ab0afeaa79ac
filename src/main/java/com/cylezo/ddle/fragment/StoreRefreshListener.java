package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Runs on a pull. A second pull while a request is pending sends nothing and only ends the refresh view.
 */
class StoreRefreshListener implements PullToRefreshBase.OnRefreshListener {
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // This throws if the fragment's loading flag is still null.
        if (!fragment.loading) {
            fragment.loading = true;
            if (fragment.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                fragment.loadOrders();
            } else if (fragment.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                fragment.loadMoreOrders();
            }
        } else {
            fragment.listView.onRefreshComplete();
        }
    }
    
    StoreRefreshListener(StoreFragmentYifa paramStoreFragmentYifa) { fragment = paramStoreFragmentYifa; }
    
    final StoreFragmentYifa fragment;
}
