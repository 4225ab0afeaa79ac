/*
 * Reloads the history records for the same user and selected position on a pull from either end.
 */
package com.cylezo.credit.sutra;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SutraHistoryRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final SutraHistoryImgActivity activity;

    SutraHistoryRefreshListener(SutraHistoryImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // No loading flag is checked, so each pull starts a reload; any other mode does nothing.
        if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            activity.reloadRecords(activity.userId, activity.selectedPos);
        } else if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            activity.reloadRecords(activity.userId, activity.selectedPos);
        }
    }
}
