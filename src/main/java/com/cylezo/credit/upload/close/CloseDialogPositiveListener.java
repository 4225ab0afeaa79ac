package com.cylezo.credit.upload.close;

import android.content.DialogInterface;

/**
 * "取消" on the leave-unsaved question: stays on the screen.
 */
public class CloseDialogPositiveListener implements DialogInterface.OnClickListener {
    final CloseManagerActivity activity;

    public CloseDialogPositiveListener(CloseManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
