package com.cylezo.credit.credit.ptop;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cylezo.credit.money.MoneyPutinActivity;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.AmountUtil;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.MoneyParser;

import ren.android.ddle.R;

/**
 * Invests in the bid given by the "oid" extra. The bid (101) and the user's balance and trade
 * password (102) are loaded first; the sum must fit what the bid still needs and the balance, and
 * the trade password is asked for before the investment (103) is sent.
 */
public class JoinBidActivity extends BaseActivity {

	private String objectId;
	/** Sum typed in, whole yuan; kept by BidAmountTextWatcher. */
	long inputAmount;
	/** What the bid still needs, whole yuan. */
	long needAmount;
	private double balance;
	private boolean hasTradePassword;
	EditText amountInput;
	TextView interestView;
	double rateValue;
	long termValue;
	/** Yearly rate in percent and term, as the server writes them. */
	String rate = "0";
	String term = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_activity_join_bid);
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
		// The balance may change on the recharge screen, so both are reloaded on return.
		loadBid();
		loadAccount();
	}

	private void initViews() {
		setTextValue(R.id.tv_title, "投标");
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.btn_sure).setOnClickListener(this);
		amountInput = (EditText) findViewById(R.id.et_putin_sum);
		interestView = (TextView) findViewById(R.id.tv_lixi);
		amountInput.addTextChangedListener(new BidAmountTextWatcher(this));
	}

	private void loadBid() {
		String[] keys = {"mod", "action", "obj_id", "u_token"};
		String[] values = {"p2pobjectinfo", "index", objectId, AppHelper.getUserPrefs().getToken()};
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 101);
		LoadingHelper.showLoading(this);
	}

	private void loadAccount() {
		String[] keys = {"mod", "u_token"};
		String[] values = {"Usernum", AppHelper.getUserPrefs().getToken()};
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 102);
	}

	final void submitBid(String pass) {
		LoadingHelper.showNonCancelableLoading(this);
		String[] keys = {"mod", "action", "obj_id", "money", "u_token", "psd"};
		String[] values = {"p2pobjectbid", "dobid", objectId, inputAmount + "",
				AppHelper.getUserPrefs().getToken(), pass};
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 103);
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata data, int requestCode) {
		LoadingHelper.dismissLoading();
		switch (requestCode) {
			case 101:
				rate = data.getDataMapValueByKey("objectLilv");
				term = data.getDataMapValueByKey("expires");
				needAmount = AmountUtil.toLong(data.getDataMapValueByKey("money"))
						- AmountUtil.toLong(data.getDataMapValueByKey("borrow_total"));
				setTextValue(R.id.tv_obj_title, data.getDataMapValueByKey("title"));
				setTextValue(R.id.tv_nianhua5, rate + "%");
				setTextValue(R.id.tv_nianhua1, data.getDataMapValueByKey("expiresString"));
				setTextValue(R.id.tv_shengyu, needAmount + "元");
				break;
			case 102:
				balance = MoneyParser.parseDouble(data.getDataMapValueByKey("fund"));
				hasTradePassword = !"0".equals(data.getDataMapValueByKey("u_trade_password"));
				setTextValue(R.id.tv_remain_money, MoneyParser.format(balance) + "元");
				break;
			case 103:
				showLong("投标成功");
				finish();
				break;
		}
	}

	@Override
	protected void onLoadStrError(String errmsg, int requestCode) {
		LoadingHelper.dismissLoading();
		showLong(errmsg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_back:
				finish();
				break;
			case R.id.btn_sure:
				if (TextUtils.isEmpty(amountInput.getText().toString()) || inputAmount <= 0) {
					amountInput.setError("请输入投资金额");
					break;
				}
				if (inputAmount > needAmount) {
					amountInput.setError("投资金额不能超过" + needAmount + "元");
					break;
				}
				if (!hasTradePassword) {
					new AlertDialog.Builder(this).setTitle("提示")
							.setMessage("您还没有设置交易密码，请先设置交易密码")
							.setPositiveButton("去设置", new GoMoneyPasswordListener(this))
							.setNegativeButton("取消", new DismissListener(this))
							.create().show();
					break;
				}
				if (inputAmount > balance) {
					startActivity(new Intent(this, MoneyPutinActivity.class).putExtra("tag", "0")
							.putExtra("value", inputAmount - (long) balance + 1));
					showLong("您资金不足，请充值");
					break;
				}
				EditText passField = new EditText(this);
				passField.setTransformationMethod(PasswordTransformationMethod.getInstance());
				new AlertDialog.Builder(this).setTitle("交易密码").setView(passField)
						.setPositiveButton("确认", new JoinBidPasswordListener(this, passField))
						.setNegativeButton("取消", new DismissListener(this))
						.create().show();
				break;
		}
	}
}
