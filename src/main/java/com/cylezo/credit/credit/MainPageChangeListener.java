package com.cylezo.credit.credit;

import android.support.v4.view.ViewPager;

import com.cylezo.credit.base.BaseFragment;

/**
 * Keeps the hub's tab row in step with a swiped page, and loads the page shown.
 */
class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	final WSCreditMainActivity activity;

	MainPageChangeListener(WSCreditMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		((BaseFragment) activity.fragments.get(position)).onPageShown();
		activity.selectTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
