/*
 * Keeps the main screen's title, fragments and tab bar in step with the selected ViewPager page.
 */
package com.cylezo.credit.sutra;

import android.support.v4.view.ViewPager;

import com.cylezo.credit.base.BaseFragment;

class SutraMainPageChangeListener implements ViewPager.OnPageChangeListener {

    final SutraMainActivity activity;

    SutraMainPageChangeListener(SutraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        // index must be valid for titles, fragments and the tabs alike, e.g. page 2 shows
        // titles[2] and tells fragment 2 it is shown.
        activity.titleView.setText(SutraMainActivity.titles[index]);
        ((BaseFragment) activity.fragments
                .get(index)).onPageShown();
        activity.selectTab(index);
    }
}
