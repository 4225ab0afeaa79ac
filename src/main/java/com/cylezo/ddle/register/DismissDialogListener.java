/*
 * Handles the retry button of the unknown-user dialog. It takes no action, which leaves the user
 * on the invite-code screen.
 */
package com.cylezo.ddle.register;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    private final TuiGuangActivity activity;

    DismissDialogListener(TuiGuangActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface arg0, int arg1) {
    }
}
