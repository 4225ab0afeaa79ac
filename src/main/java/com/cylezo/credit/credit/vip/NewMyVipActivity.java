/*
 * Shows the new_my_vip layout and opens the agent management or ID-card management screen when one
 * of its two rows is tapped. It takes no intent extras and changes no visibility, so both rows are
 * always wired to this activity's onClick.
 */
package com.cylezo.credit.credit.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cylezo.ddle.BaseActivity;

import ren.android.ddle.R;

public class NewMyVipActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_my_vip);

        initView();
    }

    private void initView() {
        findViewById(R.id.ll_agent).setOnClickListener(this);
        findViewById(R.id.ll_agent_ic).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view id other than the two agent rows does nothing.
        switch (v.getId()) {
            case R.id.ll_agent:
                startActivity(new Intent(this,VipManageAcitivity.class));
                break;
            case R.id.ll_agent_ic:
                startActivity(new Intent(this,VipIcManageAcitivity.class));
                break;
        }
    }
}
