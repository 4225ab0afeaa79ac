package com.cylezo.credit.credit;

import com.cylezo.ddle.view.DialogClickListener;

class GuaranteeOkClickListener  implements DialogClickListener {

	final WSCreditGuaranteeActivity activity;
	final String value;
	
	GuaranteeOkClickListener(WSCreditGuaranteeActivity activity, String value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void onclick() {
	
		// The password dialog opens with value before the confirmation dialog is dismissed.
		activity.showPasswordDialog(value);
		activity.dialog.dismiss();
	}
}
