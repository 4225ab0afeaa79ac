package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.k;

/** Handles pull-to-refresh/load-more callbacks for the list. */
class ListRefreshListener implements k {

    private final AroundFaceToFaceFragment outer;

    ListRefreshListener(AroundFaceToFaceFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // loading blocks overlapping requests; a callback while it is set clears it and calls l()
        // instead of sending a request.
        if (!outer.loading) {
            outer.loading = true;
            if (outer.listView.g()) {
                outer.loadFirstPage();
            } else if (outer.listView.h()) {
                outer.loadNextPage();
            }
        } else {
            outer.loading = false;
            outer.listView.l();
        }
    }
}
