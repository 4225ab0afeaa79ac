/*
 * Opens the settings screen from practice and closes the dialog. Unlike the ranking button, it
 * does not finish the practice activity.
 */
package com.cylezo.credit.sutra;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class SettingJumpClickListener implements View.OnClickListener {

    final PracticeActivity activity;
    final Dialog dialog;

    SettingJumpClickListener(PracticeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SutraSettingActivity.class));
        dialog.dismiss();
    }
}
