package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

/** Handles pull-to-refresh/load-more callbacks for the list. */
class ListRefreshListener implements OnRefreshListener {

    private final AroundFaceToFaceFragment outer;

    ListRefreshListener(AroundFaceToFaceFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // loading blocks overlapping requests; a callback while it is set keeps it and calls onRefreshComplete()
        // instead of sending a request.
        if (!outer.loading) {
            outer.loading = true;
            if (outer.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                outer.loadFirstPage();
            } else if (outer.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                outer.loadNextPage();
            }
        } else {
            outer.listView.onRefreshComplete();
        }
    }
}
