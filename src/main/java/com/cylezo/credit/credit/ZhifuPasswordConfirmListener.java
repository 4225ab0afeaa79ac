/*
 * Checks the password field when the dialog's confirm button is pressed. Empty text marks the
 * field with an error; any other text is sent for payment, and then the dialog closes.
 */
package com.cylezo.credit.credit;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

class ZhifuPasswordConfirmListener  implements DialogInterface.OnClickListener {

	private final EditText input;
	private final ZhifuActivity activity;
	
	ZhifuPasswordConfirmListener(ZhifuActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	
			if (TextUtils.isEmpty(input.getText().toString())) {
				input.setError("请输入交易密码");
			} else {
				activity.confirmPayWithPassword(input.getText().toString());
				dialog.dismiss();
			}
		}
}
