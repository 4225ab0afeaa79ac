/*
 * Click listener that calls onConfirm on the dialog's host activity, then dismisses the dialog.
 */
package com.cylezo.ddle.view;

import android.view.View;

class ConfirmDismissListenerB implements View.OnClickListener {
    final FragmentDialog dialog;

    ConfirmDismissListenerB(FragmentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The host must implement DialogActionListener; a detached dialog skips notification but
        // still dismisses.
        if (dialog.getActivity() != null)
            ((DialogActionListener) dialog.getActivity()).onConfirm();
        dialog.dismiss();
    }
}
