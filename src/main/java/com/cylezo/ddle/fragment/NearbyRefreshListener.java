package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.k;

/** Handles pull-to-refresh events in the nearby shop list. */
class NearbyRefreshListener implements k {

    private final NearbyFragment fragment;

    NearbyRefreshListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // loading is shared with NearbyLastItemListener and cleared by onHttpResult and
        // onHttpError; a callback while it is set clears it and calls l() with no request.
        if (!fragment.loading) {
            fragment.loading = true;
            if (fragment.refreshGridView.g()) {
                fragment.loadFirstPage();
            } else if (fragment.refreshGridView.h()) {
                fragment.loadNextPage();
            }
        } else {
            fragment.loading = false;
            fragment.refreshGridView.l();
        }
    }
}
