/*
 * Cancel action for a MessageDialog on the money manager screen: a click only dismisses the dialog
 * passed in, leaving the activity untouched.
 */
package com.cylezo.ddle.activity;

import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class MoneyManagerCancelListener implements DialogClickListener {
    final MoneyManagerActivity activity;
    final MessageDialog dialog;

    MoneyManagerCancelListener(MoneyManagerActivity moneymanageractivity, MessageDialog messagedialog) {
        super();
        activity = moneymanageractivity;
        dialog = messagedialog;
    }

    public void onclick() {
        dialog.dismiss();
    }
}
