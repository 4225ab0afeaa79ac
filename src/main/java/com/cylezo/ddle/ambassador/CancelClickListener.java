/*
 * Closes the voter action dialog from AmbVoterActivity.showVoteDialog without starting any screen;
 * it only dismisses the dialog it was given.
 */
package com.cylezo.ddle.ambassador;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    private final AmbVoterActivity activity;
    private final Dialog dialog;

    CancelClickListener(AmbVoterActivity activity, Dialog mDialog) {
        this.activity = activity;
        this.dialog = mDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
