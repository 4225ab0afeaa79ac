package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DealsPendingReviewRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final DealsPendingReviewFragment fragment;

    DealsPendingReviewRefreshListener(DealsPendingReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase base) {
        // A pull while a request is pending only ends the refresh view. Otherwise this may reload
        // the first page, and it never loads the next one.
        if (!fragment.refreshing) {
            fragment.refreshing = true;
            if(fragment.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START)
                fragment.loadFirstPage();
        } else {
            fragment.listView.onRefreshComplete();
        }
    }

}
