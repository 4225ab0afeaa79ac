/*
 * Forwards the app bar's collapse offset to the activity's two expand listeners: an offset of zero
 * or more counts as fully expanded and sends true, and any negative offset sends false. Each
 * listener is read from the activity on every call and skipped while null, so it can be registered
 * later.
 */
package com.cylezo.ddle.shop.rank;

import android.support.design.widget.AppBarLayout;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final DesignStoreRankActivity activity;
    AppBarOffsetListener(DesignStoreRankActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if(verticalOffset >= 0) {
            if(activity.titleExpandListener != null) {
                activity.titleExpandListener.onExpandStateChanged(true);
            }
            if(activity.contentExpandListener != null) {
                activity.contentExpandListener.onExpandStateChanged(true);
            }
        } else {
            if(activity.titleExpandListener != null) {
                activity.titleExpandListener.onExpandStateChanged(false);
            }
            if(activity.contentExpandListener != null) {
                activity.contentExpandListener.onExpandStateChanged(false);
            }
        }
    }
}
