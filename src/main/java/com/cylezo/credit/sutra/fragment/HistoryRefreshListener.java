package com.cylezo.credit.sutra.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HistoryRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final HistoryFragment historyFragment;
    
    HistoryRefreshListener(HistoryFragment historyFragment) {
        this.historyFragment = historyFragment;
    }
    
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A pull while refreshing is already true keeps the flag and only calls onRefreshComplete(). Otherwise PULL_FROM_START
        // resets page to 0 before loading, and PULL_FROM_END loads with page unchanged.
        if (!historyFragment.refreshing) {
            historyFragment.refreshing = true;
            if (historyFragment.historyList.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                historyFragment.page = 0;
                historyFragment.loadData();          
            } else if (historyFragment.historyList.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                historyFragment.loadData();
            }
        } else {
            historyFragment.historyList.onRefreshComplete();
        }
    }
}
