/*
 * Requests the next page when the grid's last cell shows, setting loading first so repeated
 * callbacks send nothing until onHttpResult or onHttpError clears it.
 */
package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CareGoodsLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    @Override
    public void onLastItemVisible() {
        if (!fragment.loading) {
            fragment.loading = true;
            fragment.showLoading();
            fragment.loadMoreGoods();
        }
    }
    
    CareGoodsLastItemListener(CareGoodsFragment paramCareGoodsFragment) {
        fragment = paramCareGoodsFragment;
    }
    
    final CareGoodsFragment fragment;
}
