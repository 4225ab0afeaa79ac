/*
 * Lets the user register a bank card. onCreate fetches the banks the user can pick from the shop
 * API under request code 10, and onLoadStrSuccess fills the spinner and the notice text from that
 * reply. Tapping the bank row rebuilds the spinner adapter from the stored list and opens it. The
 * confirm button checks the form and posts the card under request code 11, and that reply closes
 * the screen. Both requests share one loading dialog, which each success or error callback
 * dismisses.
 */
package com.cylezo.ddle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.adapter.SelectItemAdapter;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import java.util.ArrayList;

import ren.android.ddle.R;

public class MoneyCardAddActivity extends BaseActivity implements View.OnClickListener {

    TextView tixianText;
    ImageView tixianImage;
    private Spinner bankSpinner;
    SelectItemAdapter bankAdapter;
    /**
     * Sent as bank_type. submitBankCard refuses to post while it is still null, and no line in
     * this class assigns it.
     */
    String selectedBankType;
    /**
     * Holds the banks from the request-10 reply so the bank row can rebuild the adapter later.
     * addAll appends, so a second load would list each bank twice.
     */
    private ArrayList bankList = new ArrayList();
    boolean isFirstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z_wodeqianbao_yinhangka_two);
        initViews();
        loadBankList();
    }
    private void loadBankList() {
        String [] params = new String[] {"mod", "action" ,"u_token"};
        String[] values = new String[] {"mybank", "getbanklists",AppHelper.getUserPrefs().getToken()};
        // Code 10 is how onLoadStrSuccess tells this reply apart from the add-card reply, which
        // uses code 11.
        getHtmlFromServer(AppConfig.shopApiUrl, params,
                values, 10);
        LoadingHelper.showLoading(this);
    }

    private void initViews() {
        setTextValue(R.id.tv_title, "添加银行卡");
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.ly_money_tixian).setOnClickListener(this);
        findViewById(R.id.btn_wanchengliaobiao).setOnClickListener(this);
        tixianText= ((TextView)findViewById(R.id.ly_money_tixian_txt));
        tixianImage = ((ImageView)findViewById(R.id.ly_money_tixian_img));
        bankSpinner= (Spinner) findViewById(R.id.spinner);
        bankSpinner.setOnItemSelectedListener(new MoneyCardAddSpinnerListener(this));
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata backdata, int request) {
        LoadingHelper.dismissLoading();
        switch (request) {
            case 10:
                bankList.addAll(backdata.getDataListArray());
                setTextValue(R.id.tishi, backdata.
                        getDataMapValueByKey("notice"));
                // This first adapter is built straight from the reply list rather than from
                // bankList, though both hold the same banks after the addAll above.
                bankAdapter= new SelectItemAdapter(this, backdata.getDataListArray());
                bankSpinner.setAdapter(bankAdapter);
                break;
            case 11:
                showLong("添加成功");
                finish();
                break;
        }

    }

    @Override
    protected void onLoadStrError(String msg, int request) {
        LoadingHelper.dismissLoading();
        showLong(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_money_tixian:
                // A fresh adapter is built on every tap, and performClick opens the dropdown, so
                // this row acts as the spinner's trigger.
                bankAdapter= new SelectItemAdapter(this, bankList);
                bankSpinner.setAdapter(bankAdapter);
                bankSpinner.performClick();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_wanchengliaobiao:
                submitBankCard();
                break;
        }
    }

    private void submitBankCard() {
        if (selectedBankType == null) {
            showLong("请选择银行");
        }else {
            String bankName = ((TextView) findViewById(R.id.et_zhmc)).getText().toString();
            String customName = ((TextView) findViewById(R.id.et_zsxm)).getText().toString();
            String cardNo = ((TextView) findViewById(R.id.et_yhkh)).getText().toString();
            String cardNo2 = ((TextView) (findViewById(R.id.et_qryhkh))).getText().toString();

            // Every field must be non-empty and the two card numbers must match exactly as typed.
            // For example, "6222 0001" and "62220001" differ by the space and are rejected. One
            // toast covers all of these failures.
            if (bankName.length() == 0 || customName.length() == 0 || cardNo.length() == 0
                    || cardNo2.length() == 0 || !cardNo2.equals(cardNo)) {
                showLong("请确保，每一项都不能为空，并且两次卡号一致");
            } else {

                    // The two arrays pair up by index, so u_token is the third value and bank_type
                    // the seventh. Adding a key means adding its value at the same position.
                    String[] params = new String[]{"mod", "action", "u_token", "bank_name", "account", "card_number", "bank_type"};
                    String[] values = new String[]{"mybank", "addbank", AppHelper.getUserPrefs().getToken(), bankName, customName, cardNo, selectedBankType};
                    getHtmlFromServer(AppConfig.shopApiUrl, params,
                            values, 11);
                    LoadingHelper.showLoading(this);


            }

        }
    }
}
