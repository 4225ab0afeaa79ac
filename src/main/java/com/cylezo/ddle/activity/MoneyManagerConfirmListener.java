/*
 * Confirm action for a MessageDialog: it dismisses the dialog passed in, then asks the activity to
 * load the transfer info.
 */
package com.cylezo.ddle.activity;

import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class MoneyManagerConfirmListener implements DialogClickListener {
    final MoneyManagerActivity activity;
    final MessageDialog dialog;

    MoneyManagerConfirmListener(MoneyManagerActivity moneymanageractivity, MessageDialog messagedialog) {
        super();
        activity = moneymanageractivity;
        dialog = messagedialog;
    }

    public void onclick() {
        // Dismissing first takes the dialog off screen before the load begins.
        dialog.dismiss();
        activity.loadTransferInfo();
    }
}
