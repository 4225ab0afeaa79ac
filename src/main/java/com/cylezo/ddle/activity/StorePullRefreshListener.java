/*
 * Routes pulls on StoreActivity's goods grid: from the top it refreshes the goods, from the bottom
 * it loads more.
 */
package com.cylezo.ddle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class StorePullRefreshListener implements PullToRefreshBase.OnRefreshListener
{
    final StoreActivity activity;

    @Override
    public void onRefresh(PullToRefreshBase refreshView)
    {
	if (!activity._refreshing)
	{
	    // The _refreshing flag is shared with StoreLoadMoreListener, so a pull starts no load
	    // while a scroll-started one runs.
	    activity._refreshing = true;
	    if (activity._goodsGrid.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START)
	    {
		activity.refreshGoods();
	    }
	    else if (activity._goodsGrid.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END)
	    {
		activity.loadGoods();
	    }
	}
	else
	{
	    // A pull made during a running load is closed at once.
	    activity._goodsGrid.onRefreshComplete();
	}

    }

    StorePullRefreshListener(StoreActivity that)
    {
	activity = that;
    }
}
