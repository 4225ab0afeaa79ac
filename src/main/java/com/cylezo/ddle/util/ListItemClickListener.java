/*
 * Forwards a list pick to the helper's callback, then dismisses the helper's dialog and clears its
 * reference.
 */
package com.cylezo.ddle.util;

import android.content.DialogInterface;

class ListItemClickListener implements DialogInterface.OnClickListener {
    final ListDialogHelper outer;
    final String[] items;
    final int index;

    ListItemClickListener(ListDialogHelper outer, String[] items, int index) {
        this.outer = outer;
        this.items = items;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped index: tapping the second of {A, B} reports B, 1 and the stored tag.
        outer.callback.onItemSelected(items[which], which, index);
        outer.dialog.dismiss();
        outer.dialog = null;
    }
}
