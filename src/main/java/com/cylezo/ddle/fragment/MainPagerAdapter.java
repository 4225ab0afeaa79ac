package com.cylezo.ddle.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.aj;
import android.support.v4.app.av;

import java.util.ArrayList;

/**
 * The caller's list is kept, not copied, so adding to it changes what b() returns.
 */
public class MainPagerAdapter extends av {
    private ArrayList fragments;

    public MainPagerAdapter(aj fm, ArrayList newfragments) {
        super(fm);
        this.fragments = newfragments;
    }

    @Override
    public Fragment a(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public int b() {
        return this.fragments.size();
    }
    @Override
    public int a(Object object) {
        // Delegates unchanged to the superclass.
        return super.a(object);
    }
}
