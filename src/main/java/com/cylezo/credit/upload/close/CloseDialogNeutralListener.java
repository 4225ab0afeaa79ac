package com.cylezo.credit.upload.close;

import android.content.DialogInterface;

/**
 * "知道了" on an error from the server: closes the dialog.
 */
public class CloseDialogNeutralListener implements DialogInterface.OnClickListener {
    final CloseManagerActivity activity;

    public CloseDialogNeutralListener(CloseManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
