/*
 * Fetches more goods when the last item of StoreActivity's grid becomes visible, unless a load is
 * already underway.
 */
package com.cylezo.ddle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class StoreLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener
{
    final StoreActivity activity;

    @Override
    public void onLastItemVisible()
    {
	if (!activity._refreshing)
	{
	    // The flag is raised first, so repeated scroll events start only one load.
	    activity._refreshing = true;
	    activity.showMoreToast();
	    activity.loadGoods();
	}
    }

    StoreLoadMoreListener(StoreActivity that)
    {
	activity = that;
    }
}
