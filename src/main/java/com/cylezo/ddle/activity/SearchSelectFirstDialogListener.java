/*
 * Applies the chosen search type. The picked label goes into tv_select, and the screen refreshes
 * by calling onResume.
 */
package com.cylezo.ddle.activity;

import android.content.DialogInterface;

import ren.android.ddle.R;

/**
 * 将选中项设为所选类型的文本并刷新
 */
class SearchSelectFirstDialogListener implements DialogInterface.OnClickListener {
    final SearchActivity activity;
    final String[] items;

    SearchSelectFirstDialogListener(SearchActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes items directly, so the dialog must list the same array that was passed in.
        activity.setTextValue(R.id.tv_select, items[which]);
        // onResume is called directly, so whatever it reloads picks up the new type.
        activity.onResume();
    }
}
