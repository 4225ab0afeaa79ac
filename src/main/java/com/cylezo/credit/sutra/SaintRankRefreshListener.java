package com.cylezo.credit.sutra;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SaintRankRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final SaintRankListActivity activity;

    SaintRankRefreshListener(SaintRankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A refresh while loading is set keeps the flag instead of requesting again.
        if (!activity.loading) {
            activity.loading = true;
            // Only in the PULL_FROM_START case is pageIndex reset to 0 and a request made; the list has no
            // other pull mode.
            if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                activity.pageIndex = 0;
                activity.requestSaints(activity.pageIndex);
            }
        } else {
            activity.listView.onRefreshComplete();
        }
    }
}
