/*
 * Closes the rank screen when the toolbar's navigation icon is tapped by finishing the activity it
 * was built with.
 */
package com.cylezo.ddle.shop.rank;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final DesignStoreRankActivity activity;
    BackClickListener(DesignStoreRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
