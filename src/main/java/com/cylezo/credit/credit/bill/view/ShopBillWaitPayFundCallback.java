/*
 * Handles the first-page response of the waiting-bills screen: stops the spinners, stores and
 * displays the balance from "fund", then parses the bill rows and shows them in place of the old
 * list.
 */
package com.cylezo.credit.credit.bill.view;

import com.cylezo.ddle.image.ToastCallback;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.MoneyParser;

import ren.android.ddle.R;

class ShopBillWaitPayFundCallback extends ToastCallback {
	final ShopBillWaitPayActivity activity;
	ShopBillWaitPayFundCallback(ShopBillWaitPayActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(Httpbackdata httpbackdata) {
		super.onSuccess(httpbackdata);
		activity.stopRefreshing();
		// balance must be set before showBills, which hands it to the adapter; Double.valueOf
		// throws if "fund" is missing or not numeric, and then no bills are shown.
		activity.balance = Double.valueOf(httpbackdata.getDataMapValueByKey("fund"));
		activity.setTextValue(R.id.tv_total_amount_discount, "￥"
				+ MoneyParser.format(activity.balance));
		activity.showBills(activity.parseBills(httpbackdata.getDataListArray()));
	}
}
