/*
 * Opens the PersonZoom screen for the voter picked in AmbVoterActivity's action dialog, then
 * closes the dialog.
 */
package com.cylezo.ddle.ambassador;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.cylezo.credit.credit.nperson.PersonZoom;

class ProfileClickListener implements View.OnClickListener {
    private final AmbVoterActivity activity;
    private final Dialog dialog;

    ProfileClickListener(AmbVoterActivity activity, Dialog mDialog) {
        this.activity = activity;
        this.dialog = mDialog;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(activity, PersonZoom.class);
        // The uid goes in the "uid" extra and is read from the activity when clicked, not when
        // this listener was built.
        activity.startActivity(intent.putExtra("uid", activity.selectedUid));
        dialog.dismiss();
    }
}
