/*
 * Requests the next store page when the last row shows; setting loading first blocks further
 * requests until onHttpResult or onHttpError clears it.
 */
package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CareStoreLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    @Override
    public void onLastItemVisible() {
        if (!fragment.loading) {
            fragment.loading = true;
            fragment.showLoading();
            fragment.loadMoreStores();
        }
    }
    
    CareStoreLastItemListener(CareStoreFragment paramCareStoreFragment) {
        fragment = paramCareStoreFragment;
    }
    
    final CareStoreFragment fragment;
}
