package com.cylezo.credit.credit.ptop;

/**
 * Posted once after setup: starts the refresh layout, whose handler then loads the detail.
 */
class MyTouBidDetailRefreshTask implements Runnable {
	final MyTouBidDetailActivity activity;

	MyTouBidDetailRefreshTask(MyTouBidDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.ptrFrame.autoRefresh(false);
	}
}
