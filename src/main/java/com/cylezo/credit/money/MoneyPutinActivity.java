/*
 * Takes a recharge amount and turns it into a payment order. On start it loads a tip text and then
 * runs a status check that may show a dialog. On confirm, the "tag" extra picks the path: "0"
 * requests an order at once, and "1" first shows a notice dialog. An order response opens the
 * payment screen with the order id and the exit flag, then finishes this screen.
 */
package com.cylezo.credit.money;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cylezo.credit.credit.ZhifuActivity;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.DecimalInputBinder;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.view.AlertDialogBuilder;

import ren.android.ddle.R;

public class MoneyPutinActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Holds the "tag" extra as received; it is null when the extra is absent.
   */
  private String payMode;//0：充值 1：充值到投资中
  private EditText amountEdit;
  /**
   * The amount with leading zeros stripped. Both click paths set it, and the order requests read
   * it.
   */
  private String amountText;
  final static int LOAD_TIPS = 100;
  final static int LOAD_ORDERID = 12;      //  充值获取订单ID
  final static int LOAD_ORDERID_FINANCIAL = 87;      //  充值获取订单ID
  final static int LOAD_INFO = 4;
  private boolean exitAfter = false;
  private String amountHint ="";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.credit_activity_money_put_in);
    if (getIntent().getExtras() != null) {
      if (getIntent().getExtras().containsKey("exit")) {
        exitAfter = getIntent().getBooleanExtra("exit", false);
      }
      if (getIntent().getExtras().containsKey("value")) {
        long value = getIntent().getLongExtra("value", 0);
        // A zero or missing value leaves the field empty instead of showing "0".
        if (value != 0)
          amountHint = "" + value;
      }
      if (getIntent().getExtras().containsKey("tag")) {
        payMode = getIntent().getStringExtra("tag");
      }
    }
    setupViews();
    requestTips();
  }

  private void setupViews() {
    setTextValue(R.id.tv_title, "充值");
    findViewById(R.id.ll_back).setOnClickListener(this);
    amountEdit = (EditText) findViewById(R.id.et_putin_sum);
    amountEdit.setText(amountHint);
    findViewById(R.id.btn_sure).setOnClickListener(this);
    DecimalInputBinder.bindDecimalFilter(amountEdit);
  }

  private void requestTips() {
    String[] param = {"mod", "action"};
    String[] value = {"p2pchongzhi", "tishi"};
    getHtmlFromServer(AppConfig.apiUrl, param, value, LOAD_TIPS);
    LoadingHelper.showLoading(this);
  }

  /**
   * Sends the same order request as the direct path plus hongbao "1", under code LOAD_ORDERID.
   */
  final void requestRechargeOrder() {
    // 充值加红包
    String[] param = {"mod", "action", "fund", "u_token", "hongbao"};
    String[] value = {"P2pchongzhi", "index", amountText, AppHelper.getUserPrefs().getApiToken(),"1"};
    getHtmlFromServer(AppConfig.apiUrl, param, value, LOAD_ORDERID);
    LoadingHelper.showLoading(this);
  }

  @Override
  protected void onLoadStrSuccess(Httpbackdata result, int actionId) {
    String orderId;
    switch (actionId) {
      // Both order codes are handled alike: the payment screen gets the order id, from "chongzhi"
      // and the exit flag. This screen then finishes, so back does not return to the amount form.
      case LOAD_ORDERID_FINANCIAL:
    	  orderId= result.getDataMapValueByKey("order_id");
    	  LoadingHelper.dismissLoading();
    	  startActivity(new Intent(this, ZhifuActivity.class)
          .putExtra("id", orderId).putExtra("from", "chongzhi")
          .putExtra("exit", exitAfter));
    	  finish();
    	break;
      case LOAD_ORDERID:
        orderId = result.getDataMapValueByKey("order_id");
        LoadingHelper.dismissLoading();
        startActivity(new Intent(this, ZhifuActivity.class)
            .putExtra("id", orderId).putExtra("from", "chongzhi")
            .putExtra("exit", exitAfter));
        finish();
        break;

      case LOAD_TIPS:
        LoadingHelper.dismissLoading();
        TextView tv = (TextView) findViewById(R.id.tv_chongzhits);
        tv.setText(result.getDataMapValueByKey("msg"));
        // The status request runs only after the tips succeed, so a failed tips request skips it.
        requestStatus();
        break;

      case LOAD_INFO:
        LoadingHelper.dismissLoading();
        // Only state 1 opens the set-up dialog; other numbers change nothing. Integer.valueOf
        // needs a numeric string here.
        int status = Integer.valueOf(result.getDataMapValueByKey("state"));

        switch (status) {
          case 1:
            showSetPasswordDialog(result.getDataMapValueByKey("msg"));
        }
        break;
    }
  }

  private void requestStatus() {
    String[] param = {"mod", "action", "u_token"};
    String[] value = {"cycle", "info1", AppHelper.getUserPrefs().getApiToken()};
    getHtmlFromServer(AppConfig.apiUrl, param, value, LOAD_INFO);
    LoadingHelper.showLoading(this);
  }

  private void showSetPasswordDialog(String content) {
    AlertDialogBuilder builder = new AlertDialogBuilder(this);
    // 设置Title的内容
    builder.setTitle("提示");
    builder.setCancelable(true);
    // 设置Content来显示一个信息
    builder.setMessage(content);
    // 设置一个PositiveButton
    builder.setPositiveButton("去设置", new PutinAutoBidListener(this));
    // 设置一个NegativeButton
    builder.setNegativeButton("知道了", new PutinCancelListener(this));
    // 显示出该对话框
    builder.create().show();

  }

  @Override
  protected void onLoadStrError(String result, int actionId) {
    showLong(result);
    LoadingHelper.dismissLoading();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_back:
        finish();
        break;
      case R.id.btn_sure:
        // A null mode is mapped to "" because a switch on a null String throws. Modes other than
        // "0" and "1" make the button do nothing.
        switch (payMode == null ? "" : payMode) {
          case "0": // 充值
            submitDirectRecharge();
            break;
          case "1": //充值到投资中
            checkFinancialAmount();
            break;
        }
    }
  }

  /**
   * Example: " 0050 " is trimmed and stripped to "50"; "0" or "000" becomes empty and triggers the
   * field error; "0.5" becomes ".5". This direct path sends its request under
   * LOAD_ORDERID_FINANCIAL.
   */
  private void submitDirectRecharge() {
    amountText = amountEdit.getText().toString().trim();
    amountText = amountText.replaceFirst("^0*", "");
    if (TextUtils.isEmpty(amountText))
      amountEdit.setError("请输入充值金额");
    else {
      String[] param = {"mod", "action", "fund", "u_token"};
      String[] value = {"P2pchongzhi", "index", amountText, AppHelper.getUserPrefs().getApiToken()};
      getHtmlFromServer(AppConfig.apiUrl, param, value, LOAD_ORDERID_FINANCIAL);
      LoadingHelper.showLoading(this);
    }
  }


  /**
   * Applies the same trimming and zero stripping as the direct path, but a valid amount only opens
   * the notice dialog and nothing is sent here.
   */
  private void checkFinancialAmount() {
    amountText = amountEdit.getText().toString().trim();
    amountText = amountText.replaceFirst("^0*", "");
    if (TextUtils.isEmpty(amountText))
      amountEdit.setError("请输入充值金额");
    else
      showFinancialDialog();
  }
  
  /**
   * The dialog says the funds can be used only for investing. Its buttons pass control to
   * PutinRetryListener and PutinDismissListener.
   */
  private void showFinancialDialog() {
    AlertDialogBuilder builder = new AlertDialogBuilder(this);
    // 设置Title的内容
    builder.setTitle("提示");
    // 设置Content来显示一个信息
    builder.setMessage("理财金只可用于理财");
    builder.setCancelable(true);
    // 设置一个PositiveButton
    builder.setPositiveButton("确定", new PutinRetryListener(this));
    // 设置一个NegativeButton
    builder.setNegativeButton("取消", new PutinDismissListener(this));
    // 显示出该对话框
    builder.create().show();

  }

}
