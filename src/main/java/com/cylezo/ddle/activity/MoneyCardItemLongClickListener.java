/*
 * A long press on a card row opens the delete dialog for that row.
 */
package com.cylezo.ddle.activity;

import android.view.View;
import android.widget.AdapterView;

class MoneyCardItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MoneyCardActivity activity;

    MoneyCardItemLongClickListener(MoneyCardActivity moneycardactivity) {
        super();
        activity = moneycardactivity;
    }

    public boolean onItemLongClick(AdapterView adapterview, View view, int i, long l) {
        activity.showDeleteDialog(i);
        // Returning false leaves the long press unconsumed, so the list may still deliver a normal
        // click.
        return false;
    }
}
