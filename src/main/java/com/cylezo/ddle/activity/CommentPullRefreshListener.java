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
	    activity.refreshing = true;
	    if (activity.commentList.g())
	    {
		activity.loadComments();
	    }
	    else if (activity.commentList.h())
	    {
		activity.loadCommentPage();
	    }
	}
	else
	{
	    activity.refreshing = false;
	    activity.commentList.l();
	}

    }

    CommentPullRefreshListener(CommentActivity that)
    {
	activity = that;
    }
}
