package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PrizeWeichuRefreshListener implements PullToRefreshBase.OnRefreshListener
{
    final PrizeWeichuFragment fragment;

    PrizeWeichuRefreshListener(PrizeWeichuFragment prizeweichufragment)
    {
        fragment = prizeweichufragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase pulltorefreshbase)
    {
        // Only one request runs at a time. A pull while loading sends nothing and keeps the flag;
        // the reply clears it.
        if(!fragment.isLoading.booleanValue())
        {
            fragment.isLoading = Boolean.valueOf(true);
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
