/*
 * Opens the ranking rules web page, passing the signed-in user's id, when the activity's header
 * image is tapped.
 */
package com.cylezo.ddle.shop.rank;

import android.view.View;

import com.cylezo.ddle.AppHelper;

class InstructionClickListener implements View.OnClickListener {
    final DesignStoreRankActivity activity;
    InstructionClickListener(DesignStoreRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppHelper.openWebPage("http://8.salesrank.example/instruction-show?_sp=1&uid=" + AppHelper.getUserPrefs().getUserIdValue(), activity);
    }
}
