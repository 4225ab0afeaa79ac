/*
 * Asks for the next page of valid orders when the list's last row comes into view.
 */
package com.cylezo.ddle.facetoface.orders;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ValidLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final ValidOrdersFragment fragment;

    ValidLoadMoreListener(ValidOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        // The shared loading flag stops a second request while one is running; onHttpResult or
        // onHttpError clears it when the reply comes back.
        if(!this.fragment.loading) {
            this.fragment.loading = true;
            this.fragment.loadData();
        }

    }
}
