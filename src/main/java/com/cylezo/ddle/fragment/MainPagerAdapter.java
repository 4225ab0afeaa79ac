/*
 * Supplies a FragmentStatePagerAdapter with fragments taken by position from a caller-owned list.
 */
package com.cylezo.ddle.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * The caller's list is kept, not copied, so adding to it changes what getCount() returns.
 */
public class MainPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList fragments;

    public MainPagerAdapter(FragmentManager fm, ArrayList newfragments) {
        super(fm);
        this.fragments = newfragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Elements are cast to Fragment, so any other element type throws ClassCastException when
        // its page is requested, and an out-of-range position throws from ArrayList.get.
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
    @Override
    public int getItemPosition(Object object) {
        // Defers to the base class, which by default reports every item as unchanged in position.
        return super.getItemPosition(object);
    }
}
