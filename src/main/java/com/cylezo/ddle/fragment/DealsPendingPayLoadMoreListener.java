/*
 * Loads the next page of DealsPendingPayFragment when the last item shows, setting refreshing
 * first so repeated events send nothing until the fragment clears it.
 */
package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DealsPendingPayLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final DealsPendingPayFragment fragment;

    DealsPendingPayLoadMoreListener(DealsPendingPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        if (!fragment.refreshing) {
            fragment.refreshing = true;
            fragment.showLoading();
            fragment.loadNextPage();
        }
    }

}
