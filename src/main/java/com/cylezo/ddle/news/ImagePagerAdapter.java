/*
 * Pager adapter over a list of page views for a GalleryActivity. It caches the list size, and each
 * pager position maps to views[position % count]. The matching view is added to or removed from a
 * ViewPagerFixed.
 */
package com.cylezo.ddle.news;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.ArrayList;

class ImagePagerAdapter extends PagerAdapter {
	
	final GalleryActivity gallery;
	private ArrayList views;
	private int count;

	public ImagePagerAdapter(GalleryActivity gallery, ArrayList views) {
		
		this.gallery = gallery;
		this.views = views;

		// The size is cached here and in setViews, so a list changed in place is not seen until
		// setViews is called again.
		this.count = (views == null ? 0 : views.size());
	}

	public void setViews(ArrayList list) {
		this.views = list;

		this.count = (list == null ? 0 : list.size());
	}

	@Override
	public int getCount() {
		return this.count;
	}

	@Override
	public int getItemPosition(Object paramObject) {
		// Returning POSITION_NONE makes the pager drop and rebuild every page on
		// notifyDataSetChanged.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public void destroyItem(View paramViewGroup, int paramInt, Object paramObject) {
		((ViewPagerFixed) paramViewGroup).removeView((View) this.views
				.get(paramInt % this.count));
	}

	@Override
	public void finishUpdate(View paramViewGroup) {
	}

	@Override
	public Object instantiateItem(View paramViewGroup, int paramInt) {
		// With count 3, position 4 maps to view 1; any exception from addView is ignored and that
		// view is still returned.
		try {
			((ViewPagerFixed) paramViewGroup).addView(
					(View) this.views.get(paramInt % this.count), 0);
		} catch (Exception e) {
		}
		return this.views.get(paramInt % this.count);
	}

	@Override
	public boolean isViewFromObject(View paramView, Object paramObject) {
		return paramView == paramObject;
	}
}
