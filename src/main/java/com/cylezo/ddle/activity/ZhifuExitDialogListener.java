/*
 * Dialog button handler that closes the dialog and then finishes ZhifuActivity, whichever button
 * was pressed.
 */
package com.cylezo.ddle.activity;

import android.content.DialogInterface;

class ZhifuExitDialogListener implements DialogInterface.OnClickListener
{
    final ZhifuActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
	dialog.dismiss();
	activity.finish();
    }

    ZhifuExitDialogListener(ZhifuActivity that)
    {
	activity = that;
    }
}
