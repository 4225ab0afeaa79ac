package com.cylezo.credit.credit.bill.view;

import com.cylezo.ddle.view.DialogClickListener;

/**
 * Dialog click handler whose onclick has an empty body, so the click causes no action; it holds
 * the detail activity reference only.
 */
class ShopBillDetailEmptyClickListener implements DialogClickListener{
	final ShopBillDetailActivity activity;
	ShopBillDetailEmptyClickListener(ShopBillDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void onclick() {
	}
}
