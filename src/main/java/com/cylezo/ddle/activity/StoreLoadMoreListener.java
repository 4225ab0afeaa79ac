package com.cylezo.ddle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class StoreLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener
{
    final StoreActivity activity;

    @Override
    public void onLastItemVisible()
    {
	if (!activity.refreshing)
	{
	    activity.refreshing = true;
	    activity.showMoreToast();
	    activity.loadMoreGoods();
	}
    }

    StoreLoadMoreListener(StoreActivity that)
    {
	activity = that;
    }
}
