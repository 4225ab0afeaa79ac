package com.cylezo.credit.credit;

import com.cylezo.credit.credit.ptop.adapter.ConfirmCallback;

class GuaranteeCallbackListener  implements ConfirmCallback {
	
	final WSCreditGuaranteeActivity activity;
	
	GuaranteeCallbackListener(WSCreditGuaranteeActivity activity) {
		this.activity =  activity;
	}

	@Override
	public void onConfirm(String id) {
	
		// The row id goes straight to showPayConfirm with no check here.
		activity.showPayConfirm(id);
	}
}
