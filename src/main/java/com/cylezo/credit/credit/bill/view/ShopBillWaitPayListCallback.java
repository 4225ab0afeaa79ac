/*
 * Handles a load-more response of the waiting-bills screen: stops the spinners and appends the
 * parsed bills, leaving balance at the value from the last first-page load.
 */
package com.cylezo.credit.credit.bill.view;

import com.cylezo.ddle.image.ToastCallback;
import com.cylezo.ddle.util.Httpbackdata;

class ShopBillWaitPayListCallback extends ToastCallback{
	final ShopBillWaitPayActivity activity;
	ShopBillWaitPayListCallback(ShopBillWaitPayActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(Httpbackdata httpbackdata) {
		super.onSuccess(httpbackdata);
		activity.stopRefreshing();
		activity.showBills(activity.parseBills(httpbackdata.getDataListArray()));
	}
}
