/*
 * Click listener that only dismisses the dialog, without notifying the host activity of any
 * choice.
 */
package com.cylezo.ddle.view;

import android.view.View;

class DialogDismissListenerB implements View.OnClickListener {
    final FragmentDialog dialog;

    DialogDismissListenerB(FragmentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
