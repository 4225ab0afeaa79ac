package com.cylezo.ddle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 好友列表刷新监听器
 */
class CareFriendsRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final CareFriendsActivity activity;

    CareFriendsRefreshListener(CareFriendsActivity activity) {
        this.activity = activity;
    }

    /**
     * refreshing is shared with CareFriendsLoadMoreListener. A second pull while it is set keeps
     * it and stops the indicator rather than starting another load.
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if (!activity.refreshing) {
            activity.refreshing = true;
            if (activity.refreshList.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                activity.loadFriends();
            } else if (activity.refreshList.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                activity.loadMoreFriends();
            }
        } else {
            activity.refreshList.onRefreshComplete();
        }
    }
}
