/*
 * Handles the skip button of the unknown-user dialog. It opens registration with the same fixed
 * promoter UID that RegPassActivity defaults to, then finishes the invite screen.
 */
package com.cylezo.ddle.register;

import android.content.DialogInterface;
import android.content.Intent;

class InviteSkipListener implements DialogInterface.OnClickListener {
    private final TuiGuangActivity activity;

    InviteSkipListener(TuiGuangActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        this.activity.startActivity(new Intent(this.activity, RegPassActivity.class).putExtra("tuiguangUID", "4116196"));
        this.activity.finish();
    }
}
