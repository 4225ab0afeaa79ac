package com.cylezo.credit.credit.drogview;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class NShowRefreshListener implements OnRefreshListener {

	private final NShowActivity activity;

	NShowRefreshListener(NShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(
			PullToRefreshBase refreshView) {
		// A pull while a request is pending only ends the refresh view instead of sending a
		// second request.
		if (!activity.refreshing) {
			activity.refreshing = true;
			// Depending on which listView check passes, this reloads the detail or loads the next
			// page.
			if(activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START){
				activity.loadDetail();
			}else if(activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END){
				activity.loadMore();
			}
		} else {
			activity.listView.onRefreshComplete();
		}
	}

}
