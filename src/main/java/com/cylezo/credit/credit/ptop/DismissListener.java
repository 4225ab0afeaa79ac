/*
 * Dialog button listener tied to a JoinBidActivity; clicking it runs no code of its own.
 */
package com.cylezo.credit.credit.ptop;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final JoinBidActivity activity;

    DismissListener(JoinBidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
