package com.cylezo.credit.credit.ptop;

import android.view.View;

import com.cylezo.ddle.util.RefreshHandler;
import com.cylezo.ddle.util.RefreshHandlerBase;
import com.cylezo.ddle.view.PtrFrameLayout;

/**
 * Uses the shared rule for when a pull may start, and reloads the investment detail once it
 * begins.
 */
class MyTouBidDetailRefreshCallback implements RefreshHandler {
	final MyTouBidDetailActivity activity;

	MyTouBidDetailRefreshCallback(MyTouBidDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return RefreshHandlerBase.canRefresh(frame, content, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		activity.loadDetail();
	}
}
