/*
 * Withdrawal screen: each resume sends request 821 to load the balance, fee settings and saved
 * cards, then fills the header and the card spinner. The submit button checks the form and sends
 * request 823. When 823 succeeds, the screen shows the server's message, opens
 * MoneyManagerActivity and finishes. TixianFeeWatcher and TixianSpinnerListener read and call into
 * this activity's package-visible fields, and fillCardInfo sets the card id that submission
 * requires.
 */
package com.cylezo.credit.money;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.adapter.SelectItemAdapter;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import java.text.NumberFormat;
import java.util.ArrayList;

import ren.android.ddle.R;

public class MoneyTixianActivity extends BaseActivity implements
		View.OnClickListener {
	EditText moneyEdit;
	private EditText passwordEdit;
	private Spinner cardSpinner;
	private TextView cardCodeView;
	TextView feeHintView;
	NumberFormat numberFormat;
	private SelectItemAdapter cardAdapter;
	private String bankNum, tradePassCode, balance, selectedCardId;
	/**
	 * Holds the card rows from the last 821 reply; when it is empty, tapping the card row opens
	 * MoneyCardAddActivity instead of the spinner.
	 */
	ArrayList cardList = new ArrayList();
	String rateType;
	/**
	 * Holds its default only until an 821 reply overwrites it from "lilv". The fee watcher reads
	 * it as a fraction of the amount when rateType is "2" and as a flat fee when rateType is "1".
	 */
	double feeRate = 0.02;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_z_wodeqianbao_tixian);
		// Caps the fee display at two decimals, so a rate-based fee shows as, for example, 2
		// rather than a long binary fraction.
		numberFormat = NumberFormat.getNumberInstance();
		numberFormat.setMaximumFractionDigits(2);
		initViews();

	}

	private void initViews() {
		setTextValue(R.id.tv_title, "提现");
		moneyEdit = (EditText) findViewById(R.id.et_money_sum);
		passwordEdit = (EditText) findViewById(R.id.et_money_psd);
		cardCodeView = (TextView) findViewById(R.id.tv_card_code);
		feeHintView = (TextView) findViewById(R.id.tv_tixian_msg);
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.ly_money_tixian).setOnClickListener(this);
		findViewById(R.id.btn_wanchengliaobiao).setOnClickListener(this);
		cardSpinner = (Spinner) findViewById(R.id.spinner);
		cardSpinner.setOnItemSelectedListener(new TixianSpinnerListener(this));
		moneyEdit.addTextChangedListener(new TixianFeeWatcher(this));
	}

	/**
	 * 查询提现信息接口
	 */
	private void requestWithdrawInfo() {
		String[] keys = { "mod", "action", "u_token" };
		String[] values = { "p2ppickmoney", "index", AppHelper.getUserPrefs().getUserToken() };
		// The reply comes back through BaseActivity to onLoadStrSuccess or onLoadStrError with
		// code 821.
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 821);
		LoadingHelper.showLoading(this);
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata dataObj, int requestCode) {
		switch (requestCode) {
		case 821:
			setTextValue(R.id.tv_lost_money, dataObj.getDataMapValueByKey("money"));
			setTextValue(R.id.tv_hongbao, dataObj.getDataMapValueByKey("hongbaotxt"));
			setTextValue(R.id.tv_notice, dataObj.getDataMapValueByKey("shouxufei"));
			bankNum = dataObj.getDataMapValueByKey("bnum");
			tradePassCode = dataObj.getDataMapValueByKey("jypass");
			balance = dataObj.getDataMapValueByKey("money");
			rateType = dataObj.getDataMapValueByKey("lilvtype");
			// The reply must carry a numeric "lilv"; otherwise parseDouble throws
			// NumberFormatException.
			feeRate = Double.parseDouble(dataObj.getDataMapValueByKey("lilv"));
			// reloaded on every resume, so drop the previous cards first
			cardList.clear();
			if (dataObj.getDataListArray().size() > 0) {
				cardList.addAll(dataObj.getDataListArray());
				cardAdapter = new SelectItemAdapter(this, cardList);
				cardAdapter.setItemViewProvider(new MoneyCardAdapter(this));
				cardSpinner.setAdapter(cardAdapter);
				setCardVisible(true);
			} else
				setCardVisible(false);
			LoadingHelper.hideLoading();
			break;
		case 823:
			LoadingHelper.hideLoading();
			showLong(dataObj.getDataMapValueByKey("msg"));
			startActivity(new Intent(this, MoneyManagerActivity.class));
			finish();
			break;
		}
	}

	@Override
	protected void onLoadStrError(String msg, int requestCode) {
		LoadingHelper.hideLoading();
		showLong(msg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ly_money_tixian:
			// With no cards, the row leads to adding one; otherwise performClick opens the
			// spinner's dropdown.
			if (cardList.size() == 0)
				startActivity(new Intent(this, MoneyCardAddActivity.class));
			else
				cardSpinner.performClick();
			break;
		case R.id.ll_back:
			finish();
			break;
		case R.id.btn_wanchengliaobiao:
			submitWithdraw();
			break;
		}
	}

	/**
	 * Swaps the four card-detail views with the no-card hint: true shows the details and hides the
	 * hint, false does the reverse.
	 */
	private void setCardVisible(boolean isVisible) {
		if (isVisible) {
			findViewById(R.id.tv_card_name).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_bank).setVisibility(View.VISIBLE);
			findViewById(R.id.textView2).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_card_code).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_no_card).setVisibility(View.GONE);
		} else {
			findViewById(R.id.tv_card_name).setVisibility(View.GONE);
			findViewById(R.id.tv_bank).setVisibility(View.GONE);
			findViewById(R.id.textView2).setVisibility(View.GONE);
			findViewById(R.id.tv_card_code).setVisibility(View.GONE);
			findViewById(R.id.tv_no_card).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Copies the card at position into the header views and keeps its id for submission.
	 */
	void fillCardInfo(int position){
		// Reads the row through cardAdapter, so this only works after an 821 reply with at least
		// one card has set the adapter.
		setTextValue(R.id.tv_card_name, (String) cardAdapter.getItemMap(position).get("account"));
		setTextValue(R.id.tv_card_code, (String) cardAdapter.getItemMap(position).get("card_number"));
		setTextValue(R.id.tv_bank, (String) cardAdapter.getItemMap(position).get("name"));
		selectedCardId=(String) cardAdapter.getItemMap(position).get("id");
	}
	
	/**
	 * 提交提现信息
	 */
	private void submitWithdraw() {
		// The checks run in order and stop at the first failure: card chosen, card number shown,
		// amount filled, password filled, then amount against balance.
		if(TextUtils.isEmpty(selectedCardId)){
			showLong("请选择银行卡");
		}else if (TextUtils.isEmpty(cardCodeView.getText().toString())) {
			showLong("请先添加银行卡");
		} else if (TextUtils.isEmpty(moneyEdit.getText().toString().trim())) {
			moneyEdit.setError("请填写提现金额");
		} else if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
			passwordEdit.setError("请填写交易密码");
		} else if (Float.parseFloat(moneyEdit.getText().toString().trim())
				- Float.parseFloat(balance) > 0) {
			// Reached when amount minus balance is above zero as floats; for example, 150 against
			// "100" gives 50, which is refused, while an amount equal to the balance goes on to
			// submission.
			showLong("提现金额不能大于余额");
		} else {
			LoadingHelper.showLoading(this);
			// Keys and values pair by index, so both arrays must keep the same length and order.
			String[] keys = { "mod", "action", "money", "pass", "u_token","bankid" };
			String[] values = { "p2ppickmoney", "pickfromaccount",
					moneyEdit.getText().toString().trim(),
					passwordEdit.getText().toString().trim(), AppHelper.getUserPrefs().getUserToken(),selectedCardId };
			getHtmlFromServer(AppConfig.apiUrl, keys, values, 823);
		}
	}

	@Override
	protected void onResume() {
		// Loading here instead of in onCreate means that returning from MoneyCardAddActivity picks
		// up a newly added card.
		super.onResume();
		requestWithdrawInfo();
	}

}
