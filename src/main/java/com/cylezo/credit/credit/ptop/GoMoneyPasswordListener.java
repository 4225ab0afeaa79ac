/*
 * Dialog button listener that, when clicked, opens MoneyPasswordActivity from the JoinBidActivity
 * it was given.
 */
package com.cylezo.credit.credit.ptop;

import android.content.DialogInterface;
import android.content.Intent;

import com.cylezo.ddle.activity.MoneyPasswordActivity;

class GoMoneyPasswordListener implements DialogInterface.OnClickListener {
    final JoinBidActivity activity;

    GoMoneyPasswordListener(JoinBidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.startActivity(new Intent(activity, MoneyPasswordActivity.class));
    }
}
