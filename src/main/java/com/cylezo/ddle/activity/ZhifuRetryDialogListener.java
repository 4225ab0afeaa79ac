/*
 * Dialog button handler that closes the dialog, then calls ZhifuActivity's finishAfterPay.
 */
package com.cylezo.ddle.activity;

import android.content.DialogInterface;

class ZhifuRetryDialogListener implements DialogInterface.OnClickListener
{
    final ZhifuActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
	dialog.dismiss();
	activity.finishAfterPay();
    }

    ZhifuRetryDialogListener(ZhifuActivity that)
    {
	activity = that;
    }
}
