package com.cylezo.credit.sutra;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**个人中心 刷新的监听*/
class PersonZoneRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final SutraPersonZoneActivity activity;

    PersonZoneRefreshListener(SutraPersonZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // The flag blocks overlapping loads. A refresh while loading keeps it and loads nothing.
        if (!activity.isLoading) {
            activity.isLoading = true;
            // The PULL_FROM_START case restarts at page 0. The PULL_FROM_END case requests the current page, which
            // onDataLoaded advanced after the last non-empty batch.
            if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                activity.page = 0;
                activity.loadData(activity.uid, activity.page);
            } else if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                activity.loadData(activity.uid, activity.page);
            }
        } else {
            activity.listView.onRefreshComplete();
        }
    }
}
