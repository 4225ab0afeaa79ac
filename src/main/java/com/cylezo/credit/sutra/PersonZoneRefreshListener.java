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
        // The flag blocks overlapping loads. A refresh while loading clears it instead of loading.
        if (!activity.isLoading) {
            activity.isLoading = true;
            // The g() case restarts at page 0. The h() case requests the current page, which
            // onDataLoaded advanced after the last non-empty batch.
            if (activity.listView.g()) {
                activity.page = 0;
                activity.loadData(activity.uid, activity.page);
            } else if (activity.listView.h()) {
                activity.loadData(activity.uid, activity.page);
            }
        } else {
            activity.isLoading = false;
            activity.listView.l();
        }
    }
}
