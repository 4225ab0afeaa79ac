/*
 * Result screen with two actions: back closes it, and "continue query" opens a new query screen
 * and finishes this one.
 */
package com.cylezo.credit.blacklist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cylezo.ddle.BaseActivity;

import ren.android.ddle.R;

/**
 * 黑名单查询结果
 */

public class BlackQuaryResultActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blacklist_queryresult);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_continue_to_query).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_continue_to_query://继续查询
                startActivity(new Intent(BlackQuaryResultActivity.this, BlackQueryActivity.class));
                // Finishing after the new query screen starts keeps repeated searches from piling
                // up result screens.
                this.finish();
                break;
        }
    }
}
