/*
 * Dialog button handler that passes every click straight to SearchPayActivity.requestGiveUp,
 * ignoring which dialog and button fired it.
 */
package com.cylezo.credit.activity;

import android.content.DialogInterface;

class SearchPayRetryListener implements DialogInterface.OnClickListener {
    final SearchPayActivity activity;

    SearchPayRetryListener(SearchPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestGiveUp();
    }
}
