/*
 * Keeps the detail screen's tabs in step with its ViewPager: a selected page selects the matching
 * tab, and each scroll step passes the page and its fractional offset to the indicator so the
 * indicator follows the swipe.
 */
package com.cylezo.credit.money;

import android.support.v4.view.ViewPager;

class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
    private final MoneyDetailActivity activity;

	 DetailPageChangeListener(MoneyDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectTab(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		activity.indicator.setPageOffset(position,positionOffset);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

}
