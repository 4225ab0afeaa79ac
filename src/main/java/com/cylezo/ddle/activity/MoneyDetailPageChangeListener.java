/*
 * Passes each newly selected ViewPager page index to highlightTab; the scroll state and offset
 * callbacks do nothing.
 */
package com.cylezo.ddle.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class MoneyDetailPageChangeListener implements OnPageChangeListener {
    final MoneyDetailActivity activity;

    MoneyDetailPageChangeListener(MoneyDetailActivity moneydetailactivity) {
        super();
        activity = moneydetailactivity;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int j) {
    }

    public void onPageSelected(int i) {
        // i is the zero-based index of the page that became selected.
        activity.highlightTab(i);
    }
}
