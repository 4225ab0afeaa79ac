package com.cylezo.credit.upload.close;

import android.content.DialogInterface;

/**
 * "确认" on the leave-unsaved question: leaves the screen.
 */
public class CloseDialogExitListener implements DialogInterface.OnClickListener {
    final CloseManagerActivity activity;

    public CloseDialogExitListener(CloseManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
