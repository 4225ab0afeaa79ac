package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Runs on a pull. A second pull while a request is pending sends nothing and only ends the refresh view.
 */
class CareGoodsRefreshListener implements PullToRefreshBase.OnRefreshListener {
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // This throws if the fragment's loading flag is still null.
        if (!fragment.loading) {
            fragment.loading = true;
            if (fragment.gridView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                fragment.loadGoods();
            } else if (fragment.gridView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                fragment.loadMoreGoods();
            }
        } else {
            fragment.gridView.onRefreshComplete();
        }
    }
    
    CareGoodsRefreshListener(CareGoodsFragment paramCareGoodsFragment) { fragment = paramCareGoodsFragment; }
    
    final CareGoodsFragment fragment;
}
