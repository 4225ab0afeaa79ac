/*
 * Shows the activity_ship_deals layout; both server callbacks are empty, so any reply or error
 * that reaches this page is ignored without any visible effect.
 */
package com.cylezo.ddle.activity;

import android.os.Bundle;

import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;

import ren.android.ddle.R;

/**
 * 发货页面
 */
public class ShipDealsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ship_deals);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata data, int type) {

    }

    @Override
    protected void onLoadStrError(String errMsg, int type) {

    }
}
