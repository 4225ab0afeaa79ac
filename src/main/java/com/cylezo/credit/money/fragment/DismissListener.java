/*
 * Empty click handler used as the acknowledge button of dialogs for records whose link is "0".
 */
package com.cylezo.credit.money.fragment;

import android.content.DialogInterface;

class DismissListener
        implements DialogInterface.OnClickListener {
    final ItemClickHandler handler;

    DismissListener(ItemClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
