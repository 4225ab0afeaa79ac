/*
 * After a successful repayment, stops the spinners, shows a success toast and reloads the first
 * page, which refetches the balance and replaces the list, clearing the old selection.
 */
package com.cylezo.credit.credit.bill.view;

import com.cylezo.ddle.image.ToastCallback;
import com.cylezo.ddle.util.Httpbackdata;

import ren.android.ddle.R;

class ShopBillWaitPayRepayCallback extends ToastCallback {
	final ShopBillWaitPayActivity activity;
	ShopBillWaitPayRepayCallback(ShopBillWaitPayActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(Httpbackdata httpbackdata) {
		super.onSuccess(httpbackdata);
		activity.stopRefreshing();
		activity.showLong(activity.getString(R.string.operate_success));
		activity.loadFirstPage();
	}
}
