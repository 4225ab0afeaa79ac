/*
 * Dialog button handler that leaves the pay flow by starting MoneyPutinActivity with "exit" set to
 * true and "tag" set to "0". The dialog and button it serves are chosen by SearchPayActivity.
 */
package com.cylezo.credit.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.cylezo.credit.money.MoneyPutinActivity;

class SearchPayExitListener implements DialogInterface.OnClickListener {
    final SearchPayActivity activity;

    SearchPayExitListener(SearchPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, MoneyPutinActivity.class).putExtra("exit",true).putExtra("tag","0"));
    }
}
