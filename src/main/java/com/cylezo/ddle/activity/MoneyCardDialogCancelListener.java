/*
 * Dialog button listener whose click does nothing, so choosing it deletes no card.
 */
package com.cylezo.ddle.activity;

import android.content.DialogInterface;

class MoneyCardDialogCancelListener implements android.content.DialogInterface.OnClickListener {
    final MoneyCardActivity activity;

    MoneyCardDialogCancelListener(MoneyCardActivity moneycardactivity) {
        super();
        activity = moneycardactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
