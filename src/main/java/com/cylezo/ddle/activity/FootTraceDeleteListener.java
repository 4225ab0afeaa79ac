/*
 * Confirm action of a delete dialog for one trace record: it deletes the record through the
 * activity, then removes the same position from dataList and refreshes the adapter.
 */
package com.cylezo.ddle.activity;

import android.content.DialogInterface;

class FootTraceDeleteListener implements android.content.DialogInterface.OnClickListener {
    final FootTraceActivity activity;
    final int position;

    FootTraceDeleteListener(FootTraceActivity foottraceactivity, int position) {
        super();
        activity = foottraceactivity;
        this.position = position;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        // position is fixed when the dialog is built, so it must still index the same row when
        // clicked.
        activity.deleteRecord(position);
        activity.dataList.remove(position);
        activity.adapter.notifyDataSetChanged();
    }
}
