/*
 * A long press on a trace row opens the delete dialog for that row's position.
 */
package com.cylezo.ddle.activity;

import android.view.View;
import android.widget.AdapterView;

class FootTraceItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final FootTraceActivity activity;

    FootTraceItemLongClickListener(FootTraceActivity activity) {
        this.activity = activity;
    }

    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        this.activity.showDeleteDialog(position);
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
