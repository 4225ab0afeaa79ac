package com.cylezo.credit.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import ren.android.ddle.R;

public class FinderActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only inflates the layout, which hosts the friends feed (AllFriendsNewsFragment).
        setContentView(R.layout.activity_finder);
    }
}
