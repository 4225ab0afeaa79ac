/*
 * Collects a recharge amount and sends it to the server as request 87; on success it opens the
 * payment screen with the returned order id. The amount field gets a decimal input filter. Leading
 * zeros are stripped before submitting, so "0" or "000" counts as empty and is rejected. The
 * loading dialog shown at submit is dismissed in both the success and error callbacks.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.DecimalInputBinder;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import ren.android.ddle.R;

/**
 * 充值 activity
 */
public class MoneyPutinActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Holds the last submitted amount, trimmed and with its leading zeros removed.
	 */
	private String amount;
	private EditText amountEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_money_put_in);
		initViews();
	}
	
	
	private void initViews() {
		setTextValue(R.id.tv_title, "充值");
		findViewById(R.id.ll_back).setOnClickListener(this);
		
		amountEdit = (EditText) findViewById(R.id.et_putin_sum);
		
		findViewById(R.id.btn_next).setOnClickListener(this);
		
		DecimalInputBinder.bindDecimalFilter(amountEdit);
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata http, int flag) {
		switch (flag) {
		// Flag 87 answers the request sent in submitRecharge.
		case 87:
			String orderid = http.getDataMapValueByKey("order_id");
			LoadingHelper.dismissLoading();
			// The "from" extra set to "chongzhi" tells ZhifuActivity where the order came from.
			startActivity(new Intent(this,ZhifuActivity.class).putExtra("id", orderid).putExtra("from", "chongzhi"));
			// Finishing means the back button on the payment screen doesn't return to this form.
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onLoadStrError(String errorMsg, int flag) {
		showLong(errorMsg);
		LoadingHelper.dismissLoading();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
			
		case R.id.btn_next:
			submitRecharge();
			break;
		}
	}
	
	
	private void submitRecharge() {
		amount = amountEdit.getText().toString().trim();
		// Removes every leading zero, including one before the point: "007.5" becomes "7.5" and
		// "0.5" becomes ".5".
		amount = amount.replaceFirst("^0*", "");
		if (TextUtils.isEmpty(amount)) {
			amountEdit.setError("请输入充值金额");
		} else {
			String[] keys = new String[]{"mod" , "money" ,"u_token"};
			String[] values = new String[]{"ReCharge", amount, AppHelper.getUserPrefs().getToken()};
			getHtmlFromServer(AppConfig.apiUrl, keys, values, 87);
			LoadingHelper.showLoading(this);
		}
	}

	
}
