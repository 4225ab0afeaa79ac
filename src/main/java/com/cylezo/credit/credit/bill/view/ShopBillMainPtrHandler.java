/*
 * Pull-to-refresh handler for the bill main screen. Whether a pull may start is left entirely to
 * the shared RefreshHandlerBase.canRefresh check, and once a refresh begins the index data is
 * reloaded through the activity's loadIndex.
 */
package com.cylezo.credit.credit.bill.view;

import android.view.View;

import com.cylezo.ddle.util.RefreshHandler;
import com.cylezo.ddle.util.RefreshHandlerBase;
import com.cylezo.ddle.view.PtrFrameLayout;

class ShopBillMainPtrHandler implements RefreshHandler{
	final ShopBillMainActivity activity;
	ShopBillMainPtrHandler(ShopBillMainActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return RefreshHandlerBase.canRefresh(frame, content, header);
	}
	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		activity.loadIndex();
	}
}
