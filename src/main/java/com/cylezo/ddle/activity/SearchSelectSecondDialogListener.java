/*
 * Writes the picked label into tv_select and calls onResume so the screen reflects the new
 * selection.
 */
package com.cylezo.ddle.activity;

import android.content.DialogInterface;

import ren.android.ddle.R;

/**
 * 同上
 */
class SearchSelectSecondDialogListener implements DialogInterface.OnClickListener {
    final SearchActivity activity;
    final String[] items;

    SearchSelectSecondDialogListener(SearchActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog's item order must match items, because which indexes it directly.
        activity.setTextValue(R.id.tv_select, items[which]);
        activity.onResume();
    }
}
