/*
 * Loads the next page of comments when the last item scrolls into view, unless a load is already
 * running.
 */
package com.cylezo.ddle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener
{
    final CommentActivity activity;

    @Override
    public void onLastItemVisible()
    {
	if (!activity.refreshing)
	{
	    // The flag is raised first, so repeated scroll events start only one load.
	    activity.refreshing = true;
	    activity.showMoreToast();
	    activity.loadCommentPage();
	}
    }

    CommentLoadMoreListener(CommentActivity that)
    {
	activity = that;
    }
}
