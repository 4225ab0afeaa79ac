/*
 * Forwards an accept on a guarantee row to the activity, which asks for confirmation with mode 1
 * and that row's id.
 */
package com.cylezo.credit.credit;

import com.cylezo.credit.credit.ptop.adapter.AcceptListener;

class GuaranteeAgreeListener implements AcceptListener {
	final WSCreditGuaranteeActivity activity;
	
	GuaranteeAgreeListener(WSCreditGuaranteeActivity activity) {
		this.activity =  activity;
	}
	
	@Override
	public void onAccept(String id) {
		 activity.showAlertDialog("您确定同意担保吗?", 1,id);
	}
}
