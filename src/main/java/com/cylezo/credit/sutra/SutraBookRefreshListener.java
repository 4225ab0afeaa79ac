package com.cylezo.credit.sutra;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SutraBookRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final SutraBookActivity activity;

    SutraBookRefreshListener(SutraBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if (!activity.loading) {
            activity.loading = true;
            // The g() case restarts at pageIndex 0. The h() case requests without a reset.
            if (activity.listView.g()) {
                activity.pageIndex = 0;
                activity.requestBooks();
            } else if (activity.listView.h()) {
                activity.requestBooks();
            }
        } else {
            activity.loading = false;
            activity.listView.l();
        }
    }
}
