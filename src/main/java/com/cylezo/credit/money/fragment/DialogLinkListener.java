/*
 * Handles the view button of a record's dialog by opening the row's link as a web page from the
 * fragment's activity.
 */
package com.cylezo.credit.money.fragment;

import android.content.DialogInterface;

import com.cylezo.ddle.AppHelper;

import java.util.HashMap;

class DialogLinkListener
        implements DialogInterface.OnClickListener {
    final ItemClickHandler handler;
    final HashMap item;

    DialogLinkListener(ItemClickHandler handler, HashMap item) {
        this.handler = handler;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The map captured when the row was tapped is used, so a refresh while the dialog is open
        // does not change which link opens.
        AppHelper.openWebPage((String) item.get("link"), handler.fragment.getActivity());
    }
}
