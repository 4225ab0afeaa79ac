/*
 * Passes a pay action for a row id straight to the guarantee activity's payment confirmation.
 */
package com.cylezo.credit.credit;

import com.cylezo.credit.credit.ptop.adapter.PayListener;

class GuaranteeCallbackListener  implements PayListener {
	
	final WSCreditGuaranteeActivity activity;
	
	GuaranteeCallbackListener(WSCreditGuaranteeActivity activity) {
		this.activity =  activity;
	}

	@Override
	public void onPay(String id) {
	
		activity.showPayConfirm(id);
	}
}
