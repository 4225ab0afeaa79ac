/*
 * Handles pull-to-refresh at both ends of the book list, using the activity's loading flag to
 * prevent overlapping requests.
 */
package com.cylezo.credit.sutra;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SutraBookRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final SutraBookActivity activity;

    SutraBookRefreshListener(SutraBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // While a load is running, the gesture is ended at once and the flag stays set.
        if (!activity.loading) {
            activity.loading = true;
            // The PULL_FROM_START case restarts at pageIndex 0. The PULL_FROM_END case requests without a reset.
            if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                // pageIndex is reset before requestBooks() because that call takes no page
                // argument.
                activity.pageIndex = 0;
                activity.requestBooks();
            } else if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                activity.requestBooks();
            }
        } else {
            activity.listView.onRefreshComplete();
        }
    }
}
