package com.cylezo.credit.credit;

import com.cylezo.ddle.view.DialogClickListener;

class GuaranteeOkClickListener  implements DialogClickListener {

	final WSCreditGuaranteeActivity activity;
	final String objId;
	
	GuaranteeOkClickListener(WSCreditGuaranteeActivity activity, String objId) {
		this.activity = activity;
		this.objId = objId;
	}

	@Override
	public void onclick() {
	
		// The password dialog opens with objId before the confirmation dialog is dismissed.
		activity.showPasswordDialog(objId);
		activity.dialog.dismiss();
	}
}
