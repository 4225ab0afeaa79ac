package com.cylezo.ddle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 分页加载监听器
 */
class PersonZoonRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final PersonZoon activity;

    PersonZoonRefreshListener(PersonZoon activity) {
        this.activity = activity;
    }

    /**
     * refreshing blocks overlapping loads. A pull while a load is pending keeps the flag and ends
     * the indicator instead of loading.
     */
    public void onRefresh(PullToRefreshBase refreshView) {
        if (!activity.refreshing) {
            activity.refreshing = true;
            if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                activity.loadDynamics();
            } else if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                activity.loadMoreDynamics();
            }
        } else {
            activity.listView.onRefreshComplete();
        }
    }
}
