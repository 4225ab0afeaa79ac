package com.cylezo.ddle.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import ren.android.ddle.R;

/**
 * Keeps MyCareActivity's two tab buttons in step with swipes: page 0 is goods, page 1 is stores.
 */
class MyCarePageChangeListener implements OnPageChangeListener {
    final MyCareActivity activity;

    MyCarePageChangeListener(MyCareActivity mycareactivity) {
        super();
        activity = mycareactivity;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int j) {
    }

    public void onPageSelected(int i) {
        activity.updateTabStyle(i == 0 ? R.id.btn_care_goods : R.id.btn_care_store);
    }
}
