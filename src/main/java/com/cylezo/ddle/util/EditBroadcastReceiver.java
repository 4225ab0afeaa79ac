/*
 * Relays ACTION_EDIT broadcasts to the callback of the PhotoEditLauncher that registered it,
 * reading the callback at delivery time so one set after construction still receives results.
 */
package com.cylezo.ddle.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class EditBroadcastReceiver extends BroadcastReceiver {
    final PhotoEditLauncher outer;

    EditBroadcastReceiver(PhotoEditLauncher outer) {
        this.outer = outer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(PhotoEditLauncher.ACTION_EDIT)
                && outer.callback != null) {
            // Any extra missing from the intent arrives as null.
            outer.callback.onEditResult(intent.getStringExtra("t"), intent.getStringExtra("_editxt"), intent.getStringExtra("res"));
        }
    }
}
