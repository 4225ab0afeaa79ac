package com.cylezo.ddle.shop.rank.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the sales-ranking board; fragments and titles pair by index, and the titles label the
 * tabs of a TabLayout set up with the pager.
 */
public class RankPagerAdapter extends FragmentPagerAdapter {
    private final List fragments;
    private final List<String> titles;

    public RankPagerAdapter(FragmentManager fm, List fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
