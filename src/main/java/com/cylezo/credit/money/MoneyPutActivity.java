/*
 * Offers two recharge channels loaded from the server and forwards the chosen one to the
 * amount-entry screen. The "value" extra received here is passed on unchanged, and each row passes
 * the "t" tag of its channel entry as "tag".
 */
package com.cylezo.credit.money;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import java.util.ArrayList;
import java.util.HashMap;

import ren.android.ddle.R;

public class MoneyPutActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Raw list of maps from the response. addAll appends, so each success grows the list, while the
   * code always reads entries 0 and 1.
   */
  private ArrayList items = new ArrayList<>();
  final static int LOAD_CHANNELS = 1;

  private boolean exitAfter = false;
  private long amount = 0;
  private String investTag, rechargeTag;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.credit_money_put_in);
    if (getIntent().getExtras() != null) {
      if (getIntent().getExtras().containsKey("exit")) {
        exitAfter = getIntent().getBooleanExtra("exit", false);
      }
      if (getIntent().getExtras().containsKey("value")) {
        amount = getIntent().getLongExtra("value", 0);
      }
    }
    initViews();
    requestChannels();
  }

  private void requestChannels() {
    String[] param = {"mod"};
    String[] value = {"p2pchongzhixz"};
    getHtmlFromServer(AppConfig.apiUrl, param, value, LOAD_CHANNELS);
    LoadingHelper.showLoading(this);
  }

  private void initViews() {
    setTextValue(R.id.tv_title, "选择充值");
    findViewById(R.id.ll_back).setOnClickListener(this);
    findViewById(R.id.rl_tzjcz).setOnClickListener(this);
    findViewById(R.id.rl_cz).setOnClickListener(this);
  }

  @Override
  protected void onLoadStrSuccess(Httpbackdata result, int actionId) {
    switch (actionId) {
      case LOAD_CHANNELS:
        items.addAll(result.getDataListArray());
        // Entry 0 fills the first row and entry 1 the second, so the response must hold at least
        // two entries. Each button text gets a ">" appended.
        setTextValue(R.id.tv_lcj, (String) ((HashMap) items.get(0)).get("name"));
        setTextValue(R.id.tv_lcjms, (String) ((HashMap) items.get(0)).get("tip"));
        setTextValue(R.id.tv_btn1, (String) ((HashMap) items.get(0)).get("btn") + ">");
        investTag = (String) ((HashMap) items.get(0)).get("t");

        setTextValue(R.id.tv_cz, (String) ((HashMap) items.get(1)).get("name"));
        setTextValue(R.id.tv_cz1, (String) ((HashMap) items.get(1)).get("tip"));
        setTextValue(R.id.tv_btn2, (String) ((HashMap) items.get(1)).get("btn") + ">");
        rechargeTag = (String) ((HashMap) items.get(1)).get("t");
        break;
    }

  }

  @Override
  protected void onLoadStrError(String result, int actionId) {
    super.onLoadStrError(result, actionId);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_back:
        finish();
        break;
      case R.id.rl_tzjcz:
        // The tag is null if this row is tapped before the response. MoneyPutinActivity then maps
        // it to "" and its confirm button matches neither mode.
        startActivity(new Intent(MoneyPutActivity.this, MoneyPutinActivity.class).putExtra("tag", investTag).putExtra("value", amount));
        break;
      case R.id.rl_cz:
        startActivity(new Intent(MoneyPutActivity.this, MoneyPutinActivity.class).putExtra("tag", rechargeTag).putExtra("value", amount));
        break;
    }
  }
}
