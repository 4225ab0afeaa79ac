/*
 * Logs the search bar's measured height on each global layout pass, when the measurement is final.
 */
package com.cylezo.ddle.activity;

import android.view.ViewTreeObserver;

import com.cylezo.ddle.util.Logger;

/**
 * 布局完成时输出搜索栏的测量高度
 */
class SearchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SearchActivity activity;

    SearchLayoutListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // This runs on every layout pass until the listener is removed, so it can log many times.
        Logger.debug("layout", activity.searchBar.getMeasuredHeight() + " in onGlobalLayout");
    }
}
