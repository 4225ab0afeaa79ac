/*
 * Supplies the main screen's pager with fragments from a list given at construction. The page
 * count is the list size, and each position returns the entry at that index.
 */
package com.cylezo.ddle.ambassador.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

class MainPagerAdapter extends FragmentPagerAdapter {

	final AmbMainFragmentActivity activity;
	ArrayList fragments;

	public MainPagerAdapter(AmbMainFragmentActivity activity, FragmentManager fm, ArrayList fragments) {
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Entries must be Fragment instances, or the cast fails.
		return (Fragment) fragments.get(position);
	}
}
