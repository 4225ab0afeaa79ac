/*
 * Confirm action of the delete-card dialog: it reads the card "id" at the remembered position and
 * passes it to deleteBankCard.
 */
package com.cylezo.ddle.activity;

import android.content.DialogInterface;

class MoneyCardDeleteListener implements android.content.DialogInterface.OnClickListener {
    final MoneyCardActivity activity;
    final int position;

    MoneyCardDeleteListener(MoneyCardActivity moneycardactivity, int position) {
        super();
        activity = moneycardactivity;
        this.position = position;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        // The id is read at click time, so the adapter must still hold that row.
        activity.deleteBankCard((String) activity.bankAdapter.getItemMap(position).get("id"));
    }
}
