/*
 * Keeps the main screen's tabs in step with its pager. When a page is selected, the tab text color
 * and the icon are updated for that position; scroll callbacks are ignored.
 */
package com.cylezo.ddle.ambassador.view;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {

	final AmbMainFragmentActivity activity;

	MainPageChangeListener(AmbMainFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.updateTabTextColor(position);
		activity.updateTabIcon(position);
	}

}
