/*
 * Opens ChatActivity for the voter picked in AmbVoterActivity's action dialog, then dismisses that
 * dialog.
 */
package com.cylezo.ddle.ambassador;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.cylezo.ddle.chat.ChatActivity;

class ChatClickListener implements View.OnClickListener {
    private final AmbVoterActivity activity;
    private final Dialog dialog;

    ChatClickListener(AmbVoterActivity activity, Dialog mDialog) {
        this.activity = activity;
        this.dialog = mDialog;
    }

    @Override
    public void onClick(View view) {
        // The "cqid" extra is the selected uid prefixed with "c_", e.g. uid 42 gives "c_42".
        activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("cqid", "c_" + activity.selectedUid));
        dialog.dismiss();

    }
}
