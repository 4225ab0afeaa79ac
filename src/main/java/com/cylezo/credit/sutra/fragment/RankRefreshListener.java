package com.cylezo.credit.sutra.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RankRefreshListener implements PullToRefreshBase.OnRefreshListener {
    
    final RankFragment fragment;
    
    RankRefreshListener(RankFragment fragment) {
        this.fragment = fragment;
    }
 
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A pull while refreshing is already true clears the flag and calls l().
        if (!fragment.refreshing) {
            fragment.refreshing = true;
            // When g() holds, page goes back to 0 before loading. When h() holds, the current page
            // is loaded as is.
            if (fragment.rankList.g()) {
                fragment.page = 0;
                fragment.loadPage(fragment.page, fragment.sortByWealth);
            } else if (fragment.rankList.h()) {
                fragment.loadPage(fragment.page, fragment.sortByWealth);
            }
            
        } else {
            fragment.refreshing = false;
            fragment.rankList.l();
        }
    }
}
