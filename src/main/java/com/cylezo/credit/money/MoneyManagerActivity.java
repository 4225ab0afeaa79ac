/*
 * Shows the user's wallet. On each resume it asks the API for account data, fills the balance and
 * income fields, and caches flags that gate the withdraw, recharge, transfer and bank-card
 * actions. The response handler writes tradePasswordState, the three can* flags, tipMessage and
 * hongbaoLink, and onClick reads them, so a click before the first response sees the initial
 * values. When a gated action is blocked, a dialog shows the server's message. A tap on the
 * trade-password row passes the state to the password screen as an extra.
 */
package com.cylezo.credit.money;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cylezo.credit.money.transfer.TransferMainActivity;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.view.AlertDialogBuilder;

import ren.android.ddle.R;

public class MoneyManagerActivity extends BaseActivity implements View.OnClickListener {
    private boolean canWithdraw = false;// 用于判断是否可以提现
    private boolean canTransfer = false;// 用于判断是否可以转账
    private boolean canRecharge = false;// 用于判断是否可以充值
    /**
     * Takes three values: 0 until a successful account response, 1 when the server reports a trade
     * password, and 2 when it reports none. The checks in onClick treat 0 as the network message
     * and 2 as a prompt to set the password first.
     */
    int tradePasswordState = 0;
    /**
     * Server text shown by showRealNameDialog; it is empty until the first response arrives.
     */
    private String tipMessage = "";
    /**
     * The red-packet tap opens this only when it is non-empty, so taps before a response do
     * nothing.
     */
    private String hongbaoLink = "";
    /**
     * Request code passed in loadAccountInfo, so the response reaches its case in the
     * switch in onLoadStrSuccess.
     */
    private final static int LOAD_ACCOUNTINFO = 80;
    String renzhengLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_manager_1);

        ((TextView) findViewById(R.id.tv_title)).setText("我的钱包");
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_tixian).setOnClickListener(this);

        findViewById(R.id.ly_money_detail).setOnClickListener(this);
        findViewById(R.id.ly_money_card).setOnClickListener(this);
        findViewById(R.id.ly_money_psd).setOnClickListener(this);
        findViewById(R.id.ly_money_zhuanzhang).setOnClickListener(this);
        // The transfer row and its divider start hidden. onLoadStrSuccess reveals them only when
        // the server sends ifzhuanzhang "1", and no code here hides them again.
        findViewById(R.id.ly_money_zhuanzhang).setVisibility(View.GONE);
        findViewById(R.id.v_money_zhuanzhang).setVisibility(View.GONE);
        findViewById(R.id.tv_money_putin).setOnClickListener(this);
        findViewById(R.id.lv_money).setOnClickListener(this);
        findViewById(R.id.ly_money_suodi).setOnClickListener(this);
        findViewById(R.id.ll_tranfer).setOnClickListener(this);
        findViewById(R.id.tv_hongbao).setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the password state and flags when the user comes
        // back from a child screen such as the password or card screen.
        loadAccountInfo();
    }

    /**
     * Sends mod=p2pmyfound, action=index and the API token, so the two parallel arrays must keep
     * the same length and order. Both callbacks dismiss the loading indicator.
     */
    private void loadAccountInfo() {
        String[] param = {"mod", "action", "u_token"};
        String[] value = {"p2pmyfound", "index", AppHelper.getUserPrefs().getApiToken()};
        getHtmlFromServer(AppConfig.apiUrl, param, value, LOAD_ACCOUNTINFO, AppConfig.charsetUtf8);
        LoadingHelper.showLoading(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_tixian:
                // Example: can_tixian "1" with u_trade_password "0" gives canWithdraw true and
                // state 2, so the tap shows the set-password prompt instead of opening the
                // withdraw screen.
                if (canWithdraw) {
                    if (tradePasswordState == 2) {
                        showLong("请先设置交易密码,点击交易密码即可设置");
                    } else if (tradePasswordState == 0) {
                        showLong("网络未设置");
                    } else {
                        startActivity(new Intent(MoneyManagerActivity.this, MoneyTixianActivity.class));
                    }
                } else {
                    showRealNameDialog();
                }
                break;
            case R.id.ly_money_detail:
                startActivity(new Intent(MoneyManagerActivity.this, MoneyDetailActivity.class));
                break;
            case R.id.ly_money_card:
                // The card screen needs only canWithdraw; the trade-password state is not checked
                // here.
                if (canWithdraw) {
                    startActivity(new Intent(MoneyManagerActivity.this, MoneyCardActivity.class));
                } else {
                    showRealNameDialog();
                }
                break;
            case R.id.ly_money_psd:
                // Unlike the gated actions, a missing password does not block this row, because
                // state 2 is the case where the user is sent to set one.
                if (tradePasswordState == 0) {
                    showLong("网络未设置");
                } else {
                    // The fully qualified name picks the class in com.cylezo.ddle.activity, not
                    // the same-named class in this package. Only 1 or 2 reach here as "jypassset".
                    startActivity(new Intent(MoneyManagerActivity.this, com.cylezo.ddle.activity.MoneyPasswordActivity.class).putExtra("jypassset", tradePasswordState));
                }
                break;
            case R.id.ll_tranfer:
                startActivity(new Intent(MoneyManagerActivity.this, TransferMainActivity.class));
                break;
            case R.id.ly_money_zhuanzhang:
                if (canTransfer) {
                    if (tradePasswordState == 2) {
                        showLong("请先设置交易密码,点击交易密码即可设置");
                    } else if (tradePasswordState == 0) {
                        showLong("网络未设置");
                    } else {
                        startActivity(new Intent(MoneyManagerActivity.this, MoneyTransferActivity.class));
                    }
                } else {
                    showRealNameDialog();
                }
                break;
            case R.id.tv_money_putin:
                if (canRecharge) {
                    if (tradePasswordState == 2) {
                        showLong("请先设置交易密码,点击交易密码即可设置");
                    } else if (tradePasswordState == 0) {
                        showLong("网络未设置");
                    } else {
                        startActivity(new Intent(MoneyManagerActivity.this, MoneyPutActivity.class));
                    }
                } else {
                    showRealNameDialog();
                }
                break;
            case R.id.ly_money_suodi:
                startActivity(new Intent(MoneyManagerActivity.this, MoneyLockedActivity.class));
                break;
            case R.id.tv_hongbao: // 红包
                if (!hongbaoLink.equals("")) {
                    AppHelper.openWebPage(hongbaoLink, MoneyManagerActivity.this);
                }
                break;
        }
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata result, int actionId) {
        switch (actionId) {
            case LOAD_ACCOUNTINFO:
                LoadingHelper.dismissLoading();
                hongbaoLink = result.getDataMapValueByKey("linkurl");
                setTextValue(R.id.tv_lock_money, result.getDataMapValueByKey("suofund"));// 提现冻结
                setTextValue(R.id.tv_keyongzic, result.getDataMapValueByKey("fund"));
                setTextValue(R.id.tv_shouy1, result.getDataMapValueByKey("incoming"));// 收益
                setTextValue(R.id.tv_jinrshouy1, result.getDataMapValueByKey("today_income"));// 今日收益
                setTextValue(R.id.tv_leijishouyi1, result.getDataMapValueByKey("leiji_income"));// 累计收益
                // Only the exact string "0" means no password; any other value sets state 1.
                if (result.getDataMapValueByKey("u_trade_password").equals("0")) {
                    tradePasswordState = 2;
                    setTextValue(R.id.tv_deals_psd, "未设置，请设置");
                } else {
                    setTextValue(R.id.tv_deals_psd, "");
                    tradePasswordState = 1;
                }
                if (result.getDataMapValueByKey("ifzhuanzhang").equals("1")) {
                    findViewById(R.id.ly_money_zhuanzhang).setVisibility(View.VISIBLE);
                    findViewById(R.id.v_money_zhuanzhang).setVisibility(View.VISIBLE);
                }
                setTextValue(R.id.tv_hongbao, result.getDataMapValueByKey("hongbaotxt"));//红包
                // Appends a counter suffix to the bank card count, so "3" becomes "3张".
                setTextValue(R.id.tv_cards_sum, result.getDataMapValueByKey("bank_num") + "张");// 银行卡总数
                // Only "0" disables an action; "1", "2" or any other string enables it.
                canWithdraw = !result.getDataMapValueByKey("can_tixian").equals("0");// 用于判断是否可以提现
                canTransfer = !result.getDataMapValueByKey("can_zhuanzhang").equals("0");// 用于判断是否可以转帐
                canRecharge = !result.getDataMapValueByKey("can_chongzhi").equals("0");// 用于判断是否可以充值
                tipMessage = result.getDataMapValueByKey("message");// 提示信息
                renzhengLink = result.getDataMapValueByKey("renzhenglink");
                setTextValue(R.id.tv_keyongzic1, result.getDataMapValueByKey("sftgf"));
                break;
        }
    }

    /**
     * On failure the flags and tradePasswordState keep their previous values, so the screen acts
     * on the last successful load or on the initial values.
     */
    @Override
    protected void onLoadStrError(String result, int actionId) {
        LoadingHelper.dismissLoading();
        showLong(result);
    }

    @Override
    public void OnRevevieNetInfoMessage(boolean value) {
        super.OnRevevieNetInfoMessage(value);
        loadAccountInfo();
    }

    /**
     * Shown whenever a gated action's flag is false. The message is the last tipMessage from the
     * server, and the only button passes control to ManagerConfirmListener.
     */
    private void showRealNameDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setTitle("提 示").setMessage(tipMessage)
                .setPositiveButton("去认证", new ManagerConfirmListener(this)).create().show();
    }
}
