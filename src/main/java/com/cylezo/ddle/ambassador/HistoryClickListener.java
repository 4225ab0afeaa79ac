/*
 * Opens AmbVoteHistoryActivity for the voter picked in AmbVoterActivity's action dialog, then
 * closes the dialog.
 */
package com.cylezo.ddle.ambassador;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.cylezo.ddle.ambassador.view.AmbVoteHistoryActivity;

class HistoryClickListener implements View.OnClickListener {
    private final AmbVoterActivity activity;
    private final Dialog dialog;

    HistoryClickListener(AmbVoterActivity activity, Dialog mDialog) {
        this.activity = activity;
        this.dialog = mDialog;
    }

    @Override
    public void onClick(View view) {
        // selectedUid is read at click time, so it is the uid stored by the latest showVoteDialog
        // call; it travels as the "biduid" extra.
        activity.startActivity(new Intent(activity, AmbVoteHistoryActivity.class).putExtra("biduid", activity.selectedUid));
        dialog.dismiss();
    }
}
