/*
 * Dialog button handler for SearchPayActivity whose onClick body is empty, so the button runs no
 * code of its own.
 */
package com.cylezo.credit.activity;

import android.content.DialogInterface;

class SearchPayDismissListener implements DialogInterface.OnClickListener {
    final SearchPayActivity activity;

    SearchPayDismissListener(SearchPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
