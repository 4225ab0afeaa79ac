/*
 * Closes the guarantee activity's current dialog when its button is clicked, reading the dialog
 * field at click time.
 */
package com.cylezo.credit.credit;

import com.cylezo.ddle.view.DialogClickListener;

class GuaranteeDismissListener  implements DialogClickListener {

	final WSCreditGuaranteeActivity activity;
	
	GuaranteeDismissListener(WSCreditGuaranteeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onclick() {
	
		activity.dialog.dismiss();
	}
}
