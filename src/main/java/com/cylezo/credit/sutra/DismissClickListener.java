/*
 * Click listener that only dismisses the dialog it was built with and leaves the practice activity
 * as it is.
 */
package com.cylezo.credit.sutra;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PracticeActivity activity;
    final Dialog dialog;

    DismissClickListener(PracticeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
