package com.cylezo.credit.sutra.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RankRefreshListener implements PullToRefreshBase.OnRefreshListener {
    
    final RankFragment fragment;
    
    RankRefreshListener(RankFragment fragment) {
        this.fragment = fragment;
    }
 
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A pull while refreshing is already true keeps the flag and only calls onRefreshComplete().
        if (!fragment.refreshing) {
            fragment.refreshing = true;
            // When PULL_FROM_START holds, page goes back to 0 before loading. When PULL_FROM_END holds, the current page
            // is loaded as is.
            if (fragment.rankList.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                fragment.page = 0;
                if (fragment.isFriendTab) fragment.loadFriendPage(fragment.page);
                else fragment.loadPage(fragment.page, fragment.sortByWealth);
            } else if (fragment.rankList.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                fragment.loadPage(fragment.page, fragment.sortByWealth);
            }
            
        } else {
            fragment.rankList.onRefreshComplete();
        }
    }
}
