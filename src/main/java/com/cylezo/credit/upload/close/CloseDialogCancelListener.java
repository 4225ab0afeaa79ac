package com.cylezo.credit.upload.close;

import android.content.DialogInterface;

/**
 * "知道了" on a notice before submitting: closes the dialog.
 */
public class CloseDialogCancelListener implements DialogInterface.OnClickListener {
    final CloseManagerActivity activity;

    public CloseDialogCancelListener(CloseManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
