/*
 * Runnable that starts a refresh on the main activity's refreshLayout in code, without a user
 * pull.
 */
package com.cylezo.credit.credit.bill.view;

class ShopBillMainRefreshRunnable implements Runnable{
	final ShopBillMainActivity activity;
	ShopBillMainRefreshRunnable(ShopBillMainActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.refreshLayout.autoRefresh(false);
	}	
}
