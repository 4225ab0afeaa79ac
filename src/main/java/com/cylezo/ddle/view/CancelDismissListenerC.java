/*
 * Click listener that calls onCancel on the dialog's host activity, then dismisses the dialog.
 */
package com.cylezo.ddle.view;

import android.view.View;

class CancelDismissListenerC implements View.OnClickListener {
    final FragmentDialog dialog;

    CancelDismissListenerC(FragmentDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // The host must implement DialogActionListener; without an activity, only the dismissal
        // runs.
        if (dialog.getActivity() != null)
            ((DialogActionListener) dialog.getActivity()).onCancel();
        dialog.dismiss();
    }
}
