package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DealsPendingPayRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final DealsPendingPayFragment fragment;

    DealsPendingPayRefreshListener(DealsPendingPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase base) {
        // A pull while a request is pending only ends the refresh view instead of sending another
        // request. Otherwise, depending on the list's state, it reloads the first page or loads
        // the next one.
        if (!fragment.refreshing) {
            fragment.refreshing = true;
            if(fragment.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START)
                fragment.loadFirstPage();
            else if( fragment.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END)
                fragment.loadNextPage();
        }else{
            fragment.listView.onRefreshComplete();
        }
    }

}
