/*
 * Forwards a refuse on a guarantee row to the activity, which asks for confirmation with mode 0
 * and that row's id.
 */
package com.cylezo.credit.credit;

import com.cylezo.credit.credit.ptop.adapter.RefuseListener;

class GuaranteeRefuseListener  implements RefuseListener {
	final WSCreditGuaranteeActivity activity;
	
	GuaranteeRefuseListener(WSCreditGuaranteeActivity activity) {
		this.activity =  activity;
	}
	
	@Override
	public void onRefuse(String id) {
		activity.showAlertDialog("您确定拒绝担保吗?", 0,id);
	}
}
