/*
 * Transfer screen: onCreate sends request 70 to load the total, the "bigzhuan" cap and related
 * text. The transfer button checks the phone, amount and password, then sends request 71. When 71
 * succeeds, the screen shows the server's message, opens MoneyDetailActivity and finishes. The
 * amount is checked against the cap only after the 70 reply has set maxTransfer.
 */
package com.cylezo.credit.money;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import ren.android.ddle.R;

public class MoneyTransferActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText sumEdit, transferPasswordEdit, phoneEdit, msgEdit;
	private String maxTransfer, totalMoney, transferAmount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_money_transfer);
		initViews();
		requestTransferInfo();
	}

	private void initViews() {
		setTextValue(R.id.tv_title, "转账");
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.btn_transfer).setOnClickListener(this);
		sumEdit = (EditText) findViewById(R.id.et_transfer_sum);
		transferPasswordEdit = (EditText) findViewById(R.id.et_transfer_psd);
		phoneEdit = (EditText) findViewById(R.id.et_transfer_phone);
		msgEdit = (EditText) findViewById(R.id.et_transfer_msg);
	}

	/**
	 * 查询转账信息接口
	 */

	private void requestTransferInfo() {
		String[] keys = { "mod", "action", "u_token" };
		String[] values = { "p2pzhuanmoney", "iszhuanbig", AppHelper.getUserPrefs().getUserToken() };
		// No loading indicator is shown for this request, unlike request 71.
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 70);
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata dataObj, int requestCode) {
		switch (requestCode) {
		case 70:
			setTextValue(R.id.tv_lost_money, dataObj.getDataMapValueByKey("total"));
			setTextValue(R.id.tv_hongbao,dataObj.getDataMapValueByKey("hongbaotxt"));
			setTextValue(R.id.textView2,dataObj.getDataMapValueByKey("bigzhuan"));
			maxTransfer = dataObj.getDataMapValueByKey("bigzhuan");
			totalMoney = dataObj.getDataMapValueByKey("total");
			break;
		case 71:
			showLong(dataObj.getDataMapValueByKey("msg"));
			LoadingHelper.hideLoading();
			startActivity(new Intent(this, MoneyDetailActivity.class));
			finish();
			break;
		}
	}

	@Override
	protected void onLoadStrError(String msg, int requestCode) {
		showLong(msg);
		LoadingHelper.hideLoading();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.btn_transfer:
			submitTransfer();
			break;
		}
	}

	/**
	 * 提交转账信息
	 */
	private void submitTransfer() {
		transferAmount = sumEdit.getText().toString().trim();
		String amount;
		// Leading zeros are stripped before the checks and before sending: "0050" becomes "50",
		// "0.5" becomes ".5", and "000" becomes empty, which is rejected as a missing amount.
		amount = transferAmount.replaceFirst("^0*", "");
		if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
			phoneEdit.setError("请输入对方手机号");
		} else if (TextUtils.isEmpty(amount)) {
			sumEdit.setError("请输入转账金额");
		} else if (amount.length() != 0 && maxTransfer != null
				&& Float.parseFloat(amount) - Float.parseFloat(maxTransfer) > 0) {
			// Shown when the amount is above maxTransfer as floats; for example, 600 against "500"
			// is refused, while an amount equal to the cap passes.
			sumEdit.setError("转账金额不能大于最大转账额");
		} else if (TextUtils.isEmpty(transferPasswordEdit.getText().toString()
				.trim())) {
			transferPasswordEdit.setError("请输入交易密码");
		} else {
			// Keys and values pair by index; the request sends the stripped amount, not the raw
			// text.
			String[] keys = { "mod", "action", "u_token", "money", "jypass",
					"phone" };
			String[] values = { "p2pzhuanmoney", "index", AppHelper.getUserPrefs().getUserToken(),
					amount,
					transferPasswordEdit.getText().toString().trim(),
					phoneEdit.getText().toString().trim() };
			getHtmlFromServer(AppConfig.apiUrl, keys, values, 71);
			LoadingHelper.showLoading(this);
		}
	}
}
