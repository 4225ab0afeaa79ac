package com.cylezo.ddle.activity;

import android.content.DialogInterface;

class MoneyCardDeleteListener implements android.content.DialogInterface.OnClickListener {
    final MoneyCardActivity activity;
    final int position;

    MoneyCardDeleteListener(MoneyCardActivity moneycardactivity, int i) {
        super();
        activity = moneycardactivity;
        position = i;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        // The card id is looked up by the position captured when the dialog was opened.
        String s = (String) activity.bankAdapter.getItemMap(position).get("id");
        activity.deleteBankCard(s);
    }
}
