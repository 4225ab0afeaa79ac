/*
 * Loads the next comment page when the last list item shows. isRefreshing is set first, so
 * repeated scroll events start only one load.
 */
package com.cylezo.credit.credit;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TakeMessageLastItemListener  implements PullToRefreshBase.OnLastItemVisibleListener {

	final TakeMessageActivity activity;
	
	TakeMessageLastItemListener(TakeMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		if (!activity.isRefreshing) {
			activity.isRefreshing = true;
			activity.showMoreToast();
			activity.loadCommentPage();
		}
	}

}
