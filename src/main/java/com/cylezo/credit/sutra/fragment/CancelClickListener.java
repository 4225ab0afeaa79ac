/*
 * Closes the dialog built by HistoryFragment.showZoneDialog when its cancel text is tapped, and
 * does nothing else.
 */
package com.cylezo.credit.sutra.fragment;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final HistoryFragment fragment;
    final Dialog dialog;
    
    CancelClickListener(HistoryFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
