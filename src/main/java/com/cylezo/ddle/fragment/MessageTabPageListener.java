package com.cylezo.ddle.fragment;

import android.support.v4.view.ViewPager;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseFragment;

/**
 * Saves each newly selected position through setCreditMain1. It builds the page's view on its
 * first visit, calls initData on later visits, and then recolors the tabs. Scroll callbacks are
 * ignored.
 */
public class MessageTabPageListener implements ViewPager.OnPageChangeListener {

	final MessageTabFragment owner;

	public MessageTabPageListener(MessageTabFragment mf) {
		owner = mf;
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int position, float f, int i1) {

	}

	@Override
	public void onPageSelected(int position) {

		AppHelper.getGlobalPrefs().setCreditMain1(position);

		// position indexes owner.pages directly, and each entry is cast to BaseFragment, so every
		// page in that list must extend it.
		if (((BaseFragment) owner.pages.get(position)).isFirstLoad()) {
			((BaseFragment) owner.pages.get(position)).initView();
		} else {
			((BaseFragment) owner.pages.get(position)).initData();
		}

		switch (position) {
		case 0:
			owner.updateTabColors(0);
			break;

		case 1:
			owner.updateTabColors(1);
			break;

		default:
			break;
		}

	}
}
