/*
 * Dialog button handler for the practice screen. It first calls the activity's joinGroup() and
 * then dismisses the dialog that showed the button.
 */
package com.cylezo.credit.sutra;

import android.app.Dialog;
import android.view.View;

class PracticeBackClickListener implements View.OnClickListener {
    final PracticeActivity activity;
    final Dialog dialog;

    PracticeBackClickListener(PracticeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.joinGroup();
        dialog.dismiss();
    }
}
