package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PrizeAllRefreshListener implements PullToRefreshBase.OnRefreshListener
{
    final PrizeAllFragment fragment;

    PrizeAllRefreshListener(PrizeAllFragment prizeallfragment)
    {
        fragment = prizeallfragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase pulltorefreshbase)
    {
        // Only one request runs at a time. A pull while loading sends nothing and keeps the flag;
        // the reply clears it.
        if(!fragment.isLoading)
        {
            fragment.isLoading = true;
            if(fragment.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START)
            {
                fragment.requestData();
                return;
            }
            if(fragment.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END)
            {
                fragment.loadMore();
                return;
            }
        } else
        {
            fragment.listView.onRefreshComplete();
        }
    }
}
