/*
 * Reloads the overdue-orders list from page 0 when the user pulls down from the top.
 */
package com.cylezo.ddle.facetoface.orders;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OverdueRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final OverdueOrdersFragment fragment;

    OverdueRefreshListener(OverdueOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // If a load is already marked as running, the pull is ended at once and the flag is
        // cleared instead of sending a second request.
        if(!this.fragment.loading) {
            this.fragment.loading = true;
            if(this.fragment.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                // Resetting pageIndex makes onHttpResult clear the old rows before it adds page 0.
                this.fragment.pageIndex = 0;
                this.fragment.loadData();
            }
        } else {
            this.fragment.listView.onRefreshComplete();
            this.fragment.loading = false;
        }

    }
}
