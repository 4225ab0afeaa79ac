/*
 * Back button handler for the repayment history screen that simply finishes the activity.
 */
package com.cylezo.credit.credit.bill.view;

import android.view.View;

class ShopBillRepayHistoryBackListener implements View.OnClickListener{
	final ShopBillRepayHistoryActivity activity;
	ShopBillRepayHistoryBackListener(ShopBillRepayHistoryActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
