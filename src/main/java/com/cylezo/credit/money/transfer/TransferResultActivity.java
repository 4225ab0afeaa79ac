/*
 * Shows the outcome of a transfer. It reads the amount from the "money" extra, shows it with a
 * currency suffix under a fixed title, and closes on back or finish.
 */
package com.cylezo.credit.money.transfer;

import android.os.Bundle;
import android.view.View;

import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;

import ren.android.ddle.R;

public class TransferResultActivity
        extends BaseActivity {
    private String money;

    public TransferResultActivity() {
        // Default used when the extra is absent, which leaves the label showing only the suffix.
        money = "";
    }

    /**
     * No request is started from this activity, so both load callbacks are empty.
     */
    @Override
    protected void onLoadStrSuccess(Httpbackdata back_data, int requestCode) {
    }

    @Override
    protected void onLoadStrError(String error_msg, int requestCode) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("money")) {
            money = getIntent().getStringExtra("money");
        }
        setContentView(R.layout.money_transfer_result);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.btn_finish).setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        setTextValue(R.id.tv_money, (new StringBuilder()).append(money).append("元").toString());
        setTextValue(R.id.tv_title, "结果详情");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back and finish both close the screen the same way, returning to whatever started
            // it.
            case R.id.img_back:
            case R.id.btn_finish:
                finish();
                break;

            default:
                return;
        }
    }
}
