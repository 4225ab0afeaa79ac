/*
 * Activity base that registers itself as click listener for each given view id; onClick is empty
 * here, so subclasses override it.
 */
package com.cylezo.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * 为Activity提供通用的操作和属性等
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected void setClickListeners(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
