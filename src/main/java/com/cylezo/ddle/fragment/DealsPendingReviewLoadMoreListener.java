/*
 * Loads the next page of DealsPendingReviewFragment when the last item shows, setting refreshing
 * first so repeated events send nothing until the fragment clears it.
 */
package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DealsPendingReviewLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final DealsPendingReviewFragment fragment;

    DealsPendingReviewLoadMoreListener(DealsPendingReviewFragment fragment) {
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
