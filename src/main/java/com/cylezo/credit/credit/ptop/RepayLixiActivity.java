/*
 * Shows a screen titled for paying interest, using the credit_activity_draw_bid layout, whose back
 * button finishes it.
 */
package com.cylezo.credit.credit.ptop;

import android.os.Bundle;
import android.view.View;

import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;

import ren.android.ddle.R;

public class RepayLixiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_activity_draw_bid);
        initViews();
        loadData();
    }

    private void initViews() {
        setTextValue(R.id.tv_title, "支付利息");
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    private void loadData() {

    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata result, int loadType) {

    }

    @Override
    protected void onLoadStrError(String errmsg, int loadType) {

    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; any other view id falls through with no action.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

}
