/*
 * Runs the repayment flow for one object passed as the oid extra. Each time the screen resumes it
 * reloads the repayment details (load code 9). It stores whether a trade password exists, the
 * available fund and the amount due now, and shows the rest as text. The pay button checks in
 * order: no password leads to a prompt to set one, a balance below the amount due leads to a
 * top-up prompt, and otherwise a password dialog opens whose listener calls submitRepay. A
 * successful repayment (code 10) opens MoneyDetailActivity and closes this screen.
 */
package com.cylezo.credit.credit.ptop;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.cylezo.credit.money.MoneyDetailActivity;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.AmountUtil;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.MoneyParser;
import com.cylezo.ddle.view.AlertDialogBuilder;

import ren.android.ddle.R;

public class RepayBidActivity extends BaseActivity {

    private String objectId;
    /**
     * Available fund from the last code 9 result; stays 0 until that result arrives.
     */
    private double balance;
    private double repayAmount;
    private boolean hasTradePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_biao_huankuan_two);

        if (getIntent().hasExtra("oid")) {
            objectId = getIntent().getStringExtra("oid");
        } else {
            showLong("获取数据失败");
            finish();
        }

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means returning from another screen refreshes the
        // balance and password status before the next pay tap.
        loadRepayInfo();
    }

    private void initViews() {
        setTextValue(R.id.tv_title, "还款");
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.ly_yinghuanje).setOnClickListener(this);
        findViewById(R.id.btn_zhifu1).setOnClickListener(this);
    }

    private void loadRepayInfo() {
        String[] paramNames = {"mod", "action", "id", "u_token"};
        String[] paramValues = {"p2pobjectbidrepayment", "objectpre",objectId,
                AppHelper.getUserPrefs().getToken()};
        getHtmlFromServer(AppConfig.apiUrl, paramNames,
                paramValues, 9);
        LoadingHelper.showLoading(this);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata result,
                                    int loadType) {
        switch (loadType) {
            case 9:
                // Only a has_pass value of "1" counts as a set password.
                hasTradePassword = result.getDataMapValueByKey("has_pass").equals("1");
                balance = MoneyParser.parseDouble(result.getDataMapValueByKey("fund"));
                setTextValue(R.id.tv_xihuanje,
                        result.getDataMapValueByKey("tv_xihuanje"));

                // repay_now is parsed for the balance check, while repay_now_string is what is
                // shown, so the compared and displayed amounts come from different fields.
                repayAmount = MoneyParser.parseDouble(result.getDataMapValueByKey("repay_now"));
                setTextValue(R.id.tv_huankuanje1,
                        result.getDataMapValueByKey("repay_now_string"));
                setTextValue(R.id.tv_renshu2,
                        result.getDataMapValueByKey("number") + "人");
                setTextValue(R.id.tv_huankuanje3,
                        result.getDataMapValueByKey("repay_total"));
                setTextValue(R.id.tv_repay_count,
                        result.getDataMapValueByKey("has_repay_number"));
                LoadingHelper.dismissLoading();
                break;
            case 10:
                showLong("还款成功");
                LoadingHelper.dismissLoading();
                startActivity(new Intent(this, MoneyDetailActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onLoadStrError(String errmsg, int loadType) {
        showLong(errmsg);
        LoadingHelper.dismissLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_yinghuanje:
                startActivity(new Intent(this, BidPersonActivity.class).putExtra("oid", objectId));
                break;
            case R.id.btn_zhifu1:
                // Before the first code 9 result both fields hold defaults, so a tap asks for a
                // password to be set first.
                if (!hasTradePassword) {
                    new AlertDialogBuilder(this).setTitle("提示")
                            .setMessage("您还没有设置交易密码，请先设置交易密码")
                            .setPositiveButton("去设置", new RepayBidPasswordListener(this))
                            .create()
                            .show();
                    return;
                }

                // An equal balance and amount due pass this check, so only a strictly smaller
                // balance asks for a top-up.
                if (balance < repayAmount) {
                    // 需充值金额 = 应还金额 - 当前余额 + 1
                    long needBalance = AmountUtil.toLong(repayAmount + "") - AmountUtil.toLong(balance + "") + 1;
                    new AlertDialogBuilder(this).setTitle("提示")
                            .setMessage("您资金不足，请充值")
                            .setPositiveButton("去充值", new RepayBidConfirmPayListener(this, needBalance))
                            .setNegativeButton("取消", new RepayBidDismissListener(this))
                            .create()
                            .show();
                    return;
                }

                // The field masks what is typed, and the confirm listener is given the field
                // itself.
                final EditText passField = new EditText(this);
                passField.setTransformationMethod(PasswordTransformationMethod.getInstance());

                new AlertDialogBuilder(this).setTitle("交易密码")
                        .setView(passField)
                        .setPositiveButton("确认", new RepayBidTextConfirmListener(this, passField))
                        .create()
                        .show();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    final void submitRepay(String pass) {
        // A loading dialog that cannot be cancelled is shown first, so the user cannot dismiss it
        // while the request runs; code 10 or an error dismisses it.
        LoadingHelper.showNonCancelableLoading(this);
        String[] paramNames = {"mod", "action", "objid", "u_token", "psd"};
        String[] paramValues = {"p2pobjectbidrepayment", "dorepay",
                objectId, AppHelper.getUserPrefs().getToken(), pass};
        getHtmlFromServer(AppConfig.apiUrl, paramNames,
                paramValues, 10);
    }


}
