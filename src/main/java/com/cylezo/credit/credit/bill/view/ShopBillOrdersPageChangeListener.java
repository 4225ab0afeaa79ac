/*
 * Keeps the orders screen's tab indicator, visible fragment and title in step with its ViewPager.
 * While the user drags, the indicator follows the exact scroll offset; once a page is settled on,
 * that page's fragment is told it is shown and the title switches to the matching tab title.
 */
package com.cylezo.credit.credit.bill.view;

import android.support.v4.view.ViewPager;

import com.cylezo.credit.base.BaseFragment;

class ShopBillOrdersPageChangeListener implements ViewPager.OnPageChangeListener{
	final ShopBillOrdersActivity activity;
	ShopBillOrdersPageChangeListener(ShopBillOrdersActivity activity){
		this.activity = activity;
	}
	@Override
	public void onPageScrollStateChanged(int state) {}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		activity.tabIndicator.setPageOffset(position, positionOffset);
	}
	@Override
	public void onPageSelected(int position) {
		((BaseFragment) (activity.fragments.get(position))).onPageShown();
		// position indexes both activity.fragments and TAB_TITLES, so each pager page needs an
		// entry in both lists or this lookup throws.
		activity.titleText.setText(ShopBillOrdersActivity.TAB_TITLES[position]);
	}
}
