package com.cylezo.credit.credit;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Pays the guaranteed loan with the trade password typed into the dialog.
 */
class PasswordConfirmListener implements DialogInterface.OnClickListener {
	final WSCreditGuaranteeActivity activity;
	final EditText passwordEdit;
	final String objId;

	PasswordConfirmListener(WSCreditGuaranteeActivity activity, EditText passwordEdit, String objId) {
		this.activity = activity;
		this.passwordEdit = passwordEdit;
		this.objId = objId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.payGuarantee(objId, passwordEdit.getText().toString().trim());
	}
}
