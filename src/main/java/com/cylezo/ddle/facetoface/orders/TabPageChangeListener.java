/*
 * Keeps the tab indicator in step with the pager by passing it each scroll position and fraction.
 */
package com.cylezo.ddle.facetoface.orders;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final FaceToFaceListActivity activity;

    TabPageChangeListener(FaceToFaceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // positionOffset grows from 0 toward 1 as the page slides toward position + 1; for
        // example, halfway from page 1 to page 2 gives (1, 0.5).
        this.activity.inHeadTab.setPageOffset(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // The pager has already selected this position by the time this callback runs.
        this.activity.vpContainer.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
