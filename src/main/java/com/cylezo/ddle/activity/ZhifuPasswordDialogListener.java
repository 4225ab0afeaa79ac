/*
 * Checks the transaction password typed into a dialog before ZhifuActivity submits the payment.
 */
package com.cylezo.ddle.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

class ZhifuPasswordDialogListener implements DialogInterface.OnClickListener
{
    final ZhifuActivity activity;
    final EditText editText;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
	// An empty entry shows an error on the field and submits nothing; a filled one is sent to
	// requestPayOk and the dialog closes.
	if (TextUtils.isEmpty(editText.getText().toString()))
	{
	    editText.setError("请输入交易密码");
	}
	else
	{
	    activity.requestPayOk(editText.getText().toString());
	    dialog.dismiss();
	}

    }

    ZhifuPasswordDialogListener(ZhifuActivity that, EditText editText)
    {
	activity = that;
	this.editText = editText;
    }
}
