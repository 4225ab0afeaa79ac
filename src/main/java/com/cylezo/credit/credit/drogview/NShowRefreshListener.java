package com.cylezo.credit.credit.drogview;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.k;

class NShowRefreshListener implements k {

	private final NShowActivity activity;

	NShowRefreshListener(NShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(
			PullToRefreshBase refreshView) {
		// A pull while a request is pending clears the refreshing state instead of sending a
		// second request.
		if (!activity.refreshing) {
			activity.refreshing = true;
			// Depending on which listView check passes, this reloads the detail or loads the next
			// page.
			if(activity.listView.g()){
				activity.loadDetail();
			}else if(activity.listView.h()){
				activity.loadMore();
			}
		} else {
			activity.refreshing = false;
			activity.listView.l();
		}
	}

}
