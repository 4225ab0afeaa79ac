package com.cylezo.credit.credit;

import android.support.v4.view.ViewPager;

/**
 * Keeps the hub's tab row in step with a swiped page.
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
		activity.selectTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
