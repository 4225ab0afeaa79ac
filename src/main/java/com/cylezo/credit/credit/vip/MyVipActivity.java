/*
 * Reads VIP and agent flags from the launching intent, shows or hides the agent rows to match, and
 * sends taps on its rows to the matching VIP or agent screens. The "vip" and "isvip" extras are
 * required: if either is missing, a toast is shown and finish() is called. The "vipchecknums"
 * extra is optional and only fills the agent message text. Once the extras are stored, initView
 * applies them to the layout and registers this activity as the click listener, so every row tap
 * ends in onClick.
 */
package com.cylezo.credit.credit.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cylezo.credit.activity.VipAdvActivity;
import com.cylezo.ddle.BaseActivity;

import ren.android.ddle.R;

public class MyVipActivity extends BaseActivity{
    /**
     * Value of the "vip" extra; only "1" makes the agent rows and the agent message visible in
     * initView.
     */
    private String state;
    /**
     * Value of the "isvip" extra; only "1" reveals the VIP message.
     */
    private String isvip;
    /**
     * Agent count text shown in tv_msg_agent; stays null when the extra is absent.
     */
    private String vipchecknums;

    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myvip);

        if (getIntent().hasExtra("vip")) {
            state = getIntent().getStringExtra("vip");
        }else{
            showLong("获取失败");
            finish();
        }
        if (getIntent().hasExtra("isvip")) {
            isvip = getIntent().getStringExtra("isvip");
        }else{
            showLong("获取失败");
            finish();
        }
        // No failure path here: a missing count only leaves vipchecknums null.
        if (getIntent().hasExtra("vipchecknums")) {
            vipchecknums = getIntent().getStringExtra("vipchecknums");
        }

        // initView reads the three fields set above, so it has to run after the extras are read.
        initView();
    }

    private void initView() {
        // Calling equals on the literal means a null state goes to the else branch and hides the
        // agent rows.
        if ("1".equals(state)) {
            findViewById(R.id.ll_agent).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_agent_ic).setVisibility(View.VISIBLE);
            findViewById(R.id.view_agent_ic).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_agent_pay).setVisibility(View.VISIBLE);
            findViewById(R.id.view_agent).setVisibility(View.VISIBLE);
            setTextValue(R.id.tv_msg_agent,vipchecknums);
        }else{
            findViewById(R.id.ll_agent).setVisibility(View.GONE);
            findViewById(R.id.ll_agent_ic).setVisibility(View.GONE);
            findViewById(R.id.ll_agent_pay).setVisibility(View.GONE);
        }
        // There is no else branch, so tv_msg_vip keeps its layout visibility unless isvip is "1".
        if ("1".equals(isvip)){
            findViewById(R.id.tv_msg_vip).setVisibility(View.VISIBLE);
        }
        // Listeners are attached to all four rows whether or not they were hidden above.
        findViewById(R.id.ll_vip).setOnClickListener(this);
        findViewById(R.id.ll_agent).setOnClickListener(this);
        findViewById(R.id.ll_agent_ic).setOnClickListener(this);
        findViewById(R.id.ll_agent_pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row id opens one screen with a fresh Intent; any other id is ignored.
        switch (v.getId()) {
            case R.id.ll_vip:
                startActivity(new Intent(MyVipActivity.this,VipAdvActivity.class));
                break;
            case R.id.ll_agent:
                startActivity(new Intent(this,VipManageAcitivity.class));
                break;
            case R.id.ll_agent_ic:
                startActivity(new Intent(this,VipIcManageAcitivity.class));
                break;
            case R.id.ll_agent_pay:
                startActivity(new Intent(this,VipPayForAnother.class));
                break;
        }
    }
}
