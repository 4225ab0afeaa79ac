package com.cylezo.credit.credit;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TakeMessagePullRefreshListener  implements PullToRefreshBase.OnRefreshListener {

	final TakeMessageActivity activity;
	
	TakeMessagePullRefreshListener(TakeMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// isRefreshing keeps loads from overlapping. A pull while one is running keeps the flag
		// instead of loading.
		if (!activity.isRefreshing) {
			activity.isRefreshing = true;
			if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
				activity.loadCommentList();
			} else if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END){
				activity.loadCommentPage();
			}
		} else {
			activity.listView.onRefreshComplete();
		}
	}
}
