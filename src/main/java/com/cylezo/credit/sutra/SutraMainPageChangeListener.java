package com.cylezo.credit.sutra;

import android.support.v4.view.ViewPager;

import com.cylezo.credit.base.BaseFragment;

class SutraMainPageChangeListener implements ViewPager.OnPageChangeListener {

    final SutraMainActivity activity;

    SutraMainPageChangeListener(SutraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        // titles, fragments and tabs share one page index, so they must keep the same order and
        // length. Every fragment must be a BaseFragment.
        activity.titleView.setText(SutraMainActivity.titles[index]);
        ((BaseFragment) activity.fragments
                .get(index)).onPageShown();
        activity.selectTab(index);
    }
}
