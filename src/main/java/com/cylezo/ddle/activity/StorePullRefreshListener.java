package com.cylezo.ddle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class StorePullRefreshListener implements PullToRefreshBase.OnRefreshListener
{
    final StoreActivity activity;

    @Override
    public void onRefresh(PullToRefreshBase refreshView)
    {
	if (!activity.refreshing)
	{
	    activity.refreshing = true;
	    if (activity.refreshListView.g())
	    {
		activity.refreshGoods();
	    }
	    else if (activity.refreshListView.h())
	    {
		activity.loadMoreGoods();
	    }
	}
	else
	{
	    activity.refreshing = false;
	    activity.refreshListView.l();
	}

    }

    StorePullRefreshListener(StoreActivity that)
    {
	activity = that;
    }
}
