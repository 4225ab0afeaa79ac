package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

/** Handles pull-to-refresh events in the nearby shop list. */
class NearbyRefreshListener implements OnRefreshListener {

    private final NearbyFragment fragment;

    NearbyRefreshListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // loading is shared with NearbyLastItemListener and cleared by onHttpResult and
        // onHttpError; a callback while it is set keeps it and calls onRefreshComplete() with no request.
        if (!fragment.loading) {
            fragment.loading = true;
            if (fragment.refreshGridView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                fragment.loadFirstPage();
            } else if (fragment.refreshGridView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                fragment.loadNextPage();
            }
        } else {
            fragment.refreshGridView.onRefreshComplete();
        }
    }
}
