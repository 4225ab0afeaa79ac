/*
 * Decides what a pull on the comment list does: pulling from the top reloads the comments, pulling
 * from the bottom fetches the next page.
 */
package com.cylezo.ddle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentPullRefreshListener implements PullToRefreshBase.OnRefreshListener
{
    final CommentActivity activity;

    @Override
    public void onRefresh(PullToRefreshBase refreshView)
    {
	if (!activity.refreshing)
	{
	    // The refreshing flag is the same one CommentLoadMoreListener checks, so a pull starts no
	    // load while a scroll-started one runs.
	    activity.refreshing = true;
	    if (activity.commentList.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START)
	    {
		activity.loadComments();
	    }
	    else if (activity.commentList.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END)
	    {
		activity.loadCommentPage();
	    }
	}
	else
	{
	    // A pull made during a running load is ended at once.
	    activity.commentList.onRefreshComplete();
	}

    }

    CommentPullRefreshListener(CommentActivity that)
    {
	activity = that;
    }
}
