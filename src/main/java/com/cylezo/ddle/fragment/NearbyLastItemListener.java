/*
 * Loads the next page of the nearby grid when its last item comes into view. It is guarded by
 * NearbyFragment's shared loading flag, so repeated callbacks while a request is pending send
 * nothing.
 */
package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

/** Triggers pagination when the last item becomes visible. */
class NearbyLastItemListener implements OnLastItemVisibleListener {

    private final NearbyFragment fragment;

    NearbyLastItemListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        if (!fragment.loading) {
            fragment.loading = true;
            fragment.showLoading();
            fragment.loadNextPage();
        }
    }
}
