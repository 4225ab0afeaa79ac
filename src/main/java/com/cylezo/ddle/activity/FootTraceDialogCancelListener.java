/*
 * Dialog button listener whose click does nothing, so every trace record and the activity stay as
 * they are.
 */
package com.cylezo.ddle.activity;

import android.content.DialogInterface;

class FootTraceDialogCancelListener implements android.content.DialogInterface.OnClickListener {
    final FootTraceActivity activity;

    FootTraceDialogCancelListener(FootTraceActivity foottraceactivity) {
        super();
        activity = foottraceactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
