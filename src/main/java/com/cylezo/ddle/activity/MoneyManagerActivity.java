/*
 * Acts as the wallet hub. It shows the balance, red-packet text, card count and pay-password
 * status, and routes to the top-up, withdraw, transfer, history, card and password screens.
 * loadUserInfo runs on every onResume and on a network notice. Its request-80 reply sets
 * payPasswordState, which the click handler reads to decide whether the money-moving screens may
 * open. A pull-to-refresh header wraps the content, and every reply or error ends its refresh
 * animation. A confirm dialog offers a move to the investment wallet, and the request-1 reply to
 * that move reloads the user info.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.DensityUtils;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.view.MaterialHeader;
import com.cylezo.ddle.view.MessageDialog;
import com.cylezo.ddle.view.PtrFrameLayout;

import ren.android.ddle.R;

public class MoneyManagerActivity extends BaseActivity implements View.OnClickListener {

    protected PtrFrameLayout refreshLayout;
    // 0: not loaded yet, 1: pay password set, 2: pay password not set
    int payPasswordState=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_manager);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUserInfo();
    }

    private void initViews() {
        refreshLayout= (PtrFrameLayout)findViewById(R.id.material_style_ptr_frame);
        // The header is built in code and attached both as the header view and as a UI handler, so
        // it draws the pull and loading states of refreshLayout.
        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeColors(getResources()
                .getIntArray(R.array.google_colors));
        {
            header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            header.setPadding(
                    0,
                    DensityUtils.dpToPx(20.0F),
                    0,
                    DensityUtils.dpToPx(10.0F));
            header.setPtrFrameLayout(refreshLayout);
            // Timings are in milliseconds: the loading state lasts at least 1 s and the header
            // takes 1.5 s to close. setPinContent keeps the content still while the header is
            // pulled.
            refreshLayout.setLoadingMinTime(1000);
            refreshLayout.setDurationToCloseHeader(1500);
            refreshLayout.setHeaderView(header);
            refreshLayout.addPtrUIHandler(header);
            refreshLayout.setPinContent(true);
            refreshLayout.setDurationToClose(100);
            refreshLayout.setOffsetToKeepHeaderWhileLoading(100);
        }

        // The runnable runs on the UI thread 100 ms later, after onCreate has finished. The
        // PtrHandler set next takes over any later pulls.
        refreshLayout.postDelayed(new MoneyManagerRefreshRunnable(this), 100L);
        refreshLayout.setPtrHandler(new MoneyManagerRefreshListener(this));

        ((TextView)(findViewById(R.id.tv_title))).setText("我的钱包");
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.ly_money_tixian).setOnClickListener(this);
        findViewById(R.id.ly_money_detail).setOnClickListener(this);
        findViewById(R.id.ly_money_card).setOnClickListener(this);
        findViewById(R.id.ly_money_psd).setOnClickListener(this);
        findViewById(R.id.ly_money_zhuanzhang).setOnClickListener(this);
        findViewById(R.id.ly_money_putin).setOnClickListener(this);
        findViewById(R.id.lv_money).setOnClickListener(this);
        findViewById(R.id.ly_money_move).setOnClickListener(this);
    }

    final void loadUserInfo() {
        String [] params = new String[] {"mod", "action" ,"u_token"};
        String[] values = new String[] {"myfound", "getuserinfo",AppHelper.getUserPrefs().getToken()};
        // Code 80 is the user-info request whose reply sets payPasswordState. Until that reply
        // arrives, the state stays 0.
        getHtmlFromServer(AppConfig.shopApiUrl, params,
                values, 80);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lv_money:
                AppHelper.openWebPage("https://shop.wallet.example/m.php?mod=hongbao&action=hongbao&u_token="
                        + AppHelper.getUserPrefs().getToken(),this);
                break;
            case R.id.ly_money_putin:
                // The same three-way gate guards top-up, withdraw and transfer. State 2 asks the
                // user to set a pay password first, state 0 means no user-info reply has arrived
                // yet, and only state 1 opens the screen.
                if (payPasswordState == 2) {
                    showLong("请先设置交易密码,点击交易密码即可设置");
                }else if(payPasswordState==0){
                    showLong("网络未设置");
                }else {
                    startActivity(new Intent(this,MoneyPutinActivity.class));
                }

                break;
            case R.id.ly_money_tixian:
                if (payPasswordState == 2) {
                    showLong("请先设置交易密码,点击交易密码即可设置");
                }else if(payPasswordState==0){
                    showLong("网络未设置");
                }else {
                    startActivity(new Intent(this, MoneyTixianActivity.class));
                }
                break;
            case R.id.ly_money_move:
                showTransferDialog();
                break;
            case R.id.ly_money_zhuanzhang:
                if (payPasswordState == 2) {
                    showLong("请先设置交易密码,点击交易密码即可设置");
                }else if(payPasswordState==0){
                    showLong("网络未设置");
                }else {
                    startActivity(new Intent(this, MoneyTransferActivity.class));
                }
                break;
            case R.id.ly_money_detail:
                startActivity(new Intent(this,MoneyDetailActivity.class));
                break;
            case R.id.ly_money_card:
                startActivity(new Intent(this,MoneyCardActivity.class));
                break;
            case R.id.ly_money_psd:
                // The password screen opens for state 1 or 2 and receives that value as
                // "jypassset". MoneyPasswordActivity treats 1 as an existing password and any
                // other value as none.
                if(payPasswordState==0){
                    showLong("网络未设置");
                }else {
                    startActivity(new Intent(this, MoneyPasswordActivity.class).putExtra("jypassset", payPasswordState));
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void showTransferDialog() {
        MessageDialog dialog = new MessageDialog(this).
                setTitleText("转移到投资钱包").setMessageText("转移到投资钱包后，可用于投资理财，提现等操作，商城钱包将停止充值，提现等功能！").
                setNegativeText("我再想想").setPositiveText("马上转移");
        dialog.setNegativeListener(new MoneyManagerCancelListener(this,dialog));

        dialog.setPositiveListener(new MoneyManagerConfirmListener(this,dialog));
        dialog.setCancelable(true);
        dialog.show();
    }

    final void loadTransferInfo() {
        String [] params = new String[] {"mod", "action" ,"u_token"};
        String[] values = new String[] {"Moneytofund", "index",AppHelper.getUserPrefs().getToken()};
        getHtmlFromServer(AppConfig.shopApiUrl, params,
                values, 1);
    }


    @Override
    protected void onLoadStrSuccess(Httpbackdata backdata, int request) {
        // Runs for every reply, so the pull header closes whichever request finished, including
        // requests not started by a pull.
        refreshLayout.refreshComplete();
        switch (request) {
            case 1:
                showLong("转移成功");
                // Reloads the user info after a move so the balance and the other rows show the
                // new state.
                loadUserInfo();
                break;
            case 80:
                // The transfer row shows only for the exact string "1". Any other value, or a
                // missing key, hides it.
                if ("1".equals(backdata.getDataMapValueByKey("ifzhuanzhang"))) {
                    findViewById(R.id.ly_money_zhuanzhang).setVisibility(View.VISIBLE);
                }else{
                    findViewById(R.id.ly_money_zhuanzhang).setVisibility(View.GONE);

                }

                setTextValue(R.id.tv_lost_money, backdata.getDataMapValueByKey("money"));
                // Only "0" marks the password as unset (state 2). Any other value counts as set
                // (state 1).
                if(backdata.getDataMapValueByKey("jypass").equals("0")){
                    payPasswordState=2;
                    setTextValue(R.id.tv_deals_psd,"未设置，请设置");
                }else{
                    setTextValue(R.id.tv_deals_psd,"");
                    payPasswordState=1;
                }
                setTextValue(R.id.tv_hongbao, backdata.getDataMapValueByKey("hongbaotxt"));
                // The count gets a suffix, so a bank_num of "3" shows as "3张".
                setTextValue(R.id.tv_cards_sum,backdata.getDataMapValueByKey("bank_num")+"张");
                break;
        }
    }

    @Override
    protected void onLoadStrError(String msg, int request) {
        refreshLayout.refreshComplete();
        showLong(msg);
    }

    @Override
    public void OnRevevieNetInfoMessage(boolean b) {
        super.OnRevevieNetInfoMessage(b);
        loadUserInfo();
    }
}
