package com.cylezo.ddle.chat;

import android.support.v4.view.ViewPager;

import ren.android.ddle.R;

/**
 * Marks the dot of the expression page shown.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final ChatActivity activity;

	PageChangeListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.pageDot0.setImageResource(position == 0 ? R.drawable.page_focused : R.drawable.page_unfocused);
		activity.pageDot1.setImageResource(position == 1 ? R.drawable.page_focused : R.drawable.page_unfocused);
		activity.pageDot2.setImageResource(position == 2 ? R.drawable.page_focused : R.drawable.page_unfocused);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
