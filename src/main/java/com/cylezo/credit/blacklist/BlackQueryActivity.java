/*
 * Blacklist query hub. On entry it shows a fee notice dialog, requests counts, and routes taps on
 * search and a category. The notice cannot be cancelled, so it is dismissed only through its
 * positive button listener. onReady sends request 1 right after the dialog is shown, and the reply
 * sets the four count views.
 */
package com.cylezo.credit.blacklist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.view.MessageDialog;

import ren.android.ddle.R;

/**
 * 黑名单查询
 */

public class BlackQueryActivity extends BaseActivity{

    private int queryCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blacklist_query);
        initViews();
        if (BlackQueryActivity.this != null) {
            MessageDialog dialog = new MessageDialog(this, 2).setTitleText("温馨提示")
                    .setMessageText("在此查询，需要付费\n(查询一人付费1元)").setPositiveText("我知道了");
            dialog.setPositiveListener(new BlackQueryDialogClickListener(this, dialog));
            // Cancelling from outside the dialog is turned off, so the user must use the positive
            // button, whose listener receives this dialog instance.
            dialog.setCancelable(false);
            dialog.show();
        }
        // Runs right after show(), so the count request is already pending while the notice is on
        // screen.
        onReady();
    }

    private void initViews() {
        findViewById(R.id.iv_seacher).setOnClickListener(this);
        findViewById(R.id.ll_wscf).setOnClickListener(this);
        findViewById(R.id.ll_phjr).setOnClickListener(this);
        findViewById(R.id.ll_gf).setOnClickListener(this);
    }

    private void onReady() {
        // Request 1: the counts shown on the query hub.
        getHtmlFromServer(com.cylezo.ddle.AppConfig.apiUrl, new String[]{"mod", "action", "u_token"},
                new String[]{"hmd_2016", "count", com.cylezo.ddle.AppHelper.getUserPrefs().getToken()}, 1);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata httpdata, int requestID) {
        switch (requestID){
            case 1:
                // All four count views are set to "" on reply; no value from the reply is read.
                setTextValue(R.id.tv_blacknum, "");
                setTextValue(R.id.tv_wscf, "");
                setTextValue(R.id.tv_phjr, "");
                setTextValue(R.id.tv_gf, "");
                break;
        }
    }

    @Override
    protected void onLoadStrError(String msg, int requestID) {
        // Errors show the server message; the count views keep their layout text.
        showLong(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_seacher://搜索
                // The search icon opens the result screen directly, with no extras.
                startActivity(new Intent(BlackQueryActivity.this, BlackQuaryResultActivity.class));
                break;
            case R.id.ll_wscf:
                startActivity(new Intent(BlackQueryActivity.this, BlackListActivity.class));
                break;
        }
    }
}
