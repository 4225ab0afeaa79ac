/*
 * Withdrawal screen. On every resume it requests the withdrawal info (flag 821) and the user's
 * bound bank cards (flag 822). These fill the balance, the fee notice and the card spinner.
 * fillCardInfo records the id of the chosen card. On submit, the amount is checked against a 10000
 * cap and against the balance loaded by 821. It is then posted with the shown card number, the
 * transaction password and that card id as request 823; success opens the money detail screen.
 */
package com.cylezo.ddle.activity;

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
import java.util.HashMap;

import ren.android.ddle.R;

/**
 * 提现
 */
public class MoneyTixianActivity extends BaseActivity implements View.OnClickListener {
	
	/**选择的银行卡id*/
	private String bankId;
	
	/**用于生成选择银行的适配器*/
	private SelectItemAdapter bankAdapter;
	
	/**余额*/
	private String balance;
	
	/**交易密码*/
	private String payPassword;
	
	/**卡号*/
	private String bankNum;
	private EditText psdEdit;
	
	/**提现说明*/
	TextView msgView;
	/**
	 * Card rows from the 822 response, replaced on every reload. When the list is empty, tapping
	 * the card row opens the add-card screen instead of the spinner.
	 */
	ArrayList<HashMap<String, String>> bankList = new ArrayList<HashMap<String, String>>();
	private TextView cardCodeView;
	private Spinner bankSpinner;
	/** 提现利率*/
	double rate = 0.02;
	/** 利率计算方式*/
	String interestType;
	EditText moneyEdit;
	NumberFormat numberFormat ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.z_wodeqianbao_tixian);
		// The formatter allows at most two fraction digits.
		numberFormat = NumberFormat.getNumberInstance();
		numberFormat.setMaximumFractionDigits(2);
		initViews();
	}
	
	
	private void initViews() {
		setTextValue(R.id.tv_title, "提现");
		moneyEdit = (EditText) findViewById(R.id.et_money_sum);
		psdEdit = (EditText) findViewById(R.id.et_money_psd);
		cardCodeView = (TextView) findViewById(R.id.tv_card_code);
		msgView = (TextView) findViewById(R.id.tv_tixian_msg );
		
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.ly_money_tixian).setOnClickListener(this);
		findViewById(R.id.btn_wanchengliaobiao).setOnClickListener(this);
		bankSpinner = (Spinner) findViewById(R.id.spinner);
		// The spinner listener and the amount watcher both get this activity, so they can call
		// back into it.
		bankSpinner.setOnItemSelectedListener(new MoneyTixianSpinnerListener(this));
		moneyEdit.addTextChangedListener(new MoneyTixianAmountWatcher(this));
	}
	
	
	
	/**
	 * 获取提现相关信息
	 */
	private void loadWithdrawInfo() {
		String[] keys = new String[]{"mod" , "action","u_token"};
		String[] values = new String[]{"pickmoney", "index", AppHelper.getUserPrefs().getToken()};
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 821);
		LoadingHelper.showLoading(this);
	}
	
	
	/** 
	 * 获取绑定的银行卡
	 */
	private void loadBankList() {
		String[] keys = new String[]{"mod" , "action","u_token", "n"};
		String[] values = new String[]{"mybank", "getbanks", AppHelper.getUserPrefs().getToken(),"0"};
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 822);
	}
	
	

	@Override
	protected void onLoadStrSuccess(Httpbackdata http, int flag) {
		switch (flag) {
		case 821:
			setTextValue(R.id.tv_lost_money, http.getDataMapValueByKey("money"));
			setTextValue(R.id.tv_hongbao, http.getDataMapValueByKey("hongbaotxt"));
			setTextValue(R.id.tv_notice, "("+http.getDataMapValueByKey("shouxufei")+")");
			
			bankNum = http.getDataMapValueByKey("bnum");
			payPassword =http.getDataMapValueByKey("jypass");
			// Kept as a string and parsed in submitWithdraw to compare with the amount. It stays
			// null until 821 arrives.
			balance = http.getDataMapValueByKey("money");
			interestType =  http.getDataMapValueByKey("lilvtype");
			rate  =  Double.parseDouble(http.getDataMapValueByKey("lilv"));
			
			break;
			
		case 822:
			// Clearing before refilling stops the repeated loads in onResume from duplicating
			// cards.
			bankList.clear();
			if (http.getDataListArray().size() > 0) {
				bankList.addAll(http.getDataListArray());
				// Each response builds a new adapter over the refreshed list.
				bankAdapter = new SelectItemAdapter(this, bankList);
				bankAdapter.setItemViewProvider(new MoneyTixianCardAdapter(this));
				
				bankSpinner.setAdapter(bankAdapter);
				// The card detail views are shown only when at least one card came back. Otherwise
				// the "no card" hint is shown.
				setCardVisible(true);
			
			} else {
				setCardVisible(false);
			}
			
			LoadingHelper.dismissLoading();
			break;
			
		case 823:
			// The withdrawal was accepted. Show the server message, go to the money detail screen
			// and close this form.
			LoadingHelper.dismissLoading();
			showLong(http.getDataMapValueByKey("msg"));
			startActivity(new Intent(this, MoneyDetailActivity.class));
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onLoadStrError(String errorMsg, int flag) {
		LoadingHelper.dismissLoading();
		showLong(errorMsg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
			
		case R.id.ly_money_tixian:
			if (bankList.size() == 0) {
				startActivity(new Intent(this, MoneyCardAddActivity.class));
			} else {
				bankSpinner.performClick();
			}
			
			break;
			
		case R.id.btn_wanchengliaobiao:
			submitWithdraw();
			break;
		}
	}
	
	
	/**
	 * Switches between the four card detail views and the single "no card" hint.
	 */
	private void setCardVisible(boolean visible) {
		if (visible) {
			findViewById(R.id.tv_card_name).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_bank).setVisibility(View.VISIBLE);;
			findViewById(R.id.textView2).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_card_code).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_no_card).setVisibility(View.GONE);
			
		} else {
			findViewById(R.id.tv_card_name).setVisibility(View.GONE);
			findViewById(R.id.tv_bank).setVisibility(View.GONE);;
			findViewById(R.id.textView2).setVisibility(View.GONE);
			findViewById(R.id.tv_card_code).setVisibility(View.GONE);
			findViewById(R.id.tv_no_card).setVisibility(View.VISIBLE);
		}
	}
	
	
	
	/**
	 * 填充数据
	 * @param position
	 */
	void fillCardInfo(int position) {
		// Reads account, card_number and name from the row map at the given adapter position. The
		// id read below becomes bankId, which submitWithdraw needs.
		setTextValue(R.id.tv_card_name, (String)bankAdapter.getItemMap(position).get("account"));
		setTextValue(R.id.tv_card_code, (String)bankAdapter.getItemMap(position).get("card_number"));
		setTextValue(R.id.tv_bank, (String)bankAdapter.getItemMap(position).get("name"));
		
		bankId = (String)bankAdapter.getItemMap(position).get("id");
	}
	

	/**
	 * 提交提现信息
	 */
	private void submitWithdraw() {
		// Submitting needs both a selected card id and a card number shown on screen.
		if (TextUtils.isEmpty(bankId)) {showLong("请选择银行卡"); return;  }
		if (TextUtils.isEmpty(cardCodeView.getText().toString())) {showLong("请先添加银行卡"); return;}
		
		if (TextUtils.isEmpty(moneyEdit.getText().toString().trim())) {
			moneyEdit.setError("请填写提现金额");
		} else {
			// Amounts of 1 to 5 characters are parsed and rejected if above 10000. Anything of 6
			// or more characters is rejected without parsing. So "10000" passes, "10001" fails by
			// value, and "9999.5" fails by length.
			if(moneyEdit.getText().toString().trim().length()!=0&&moneyEdit.getText().toString().trim().length()<6){
				if(Float.parseFloat(moneyEdit.getText().toString().trim())>10000){
					showLong("提现金额不能超过10000元");return;
				}
			} else if(moneyEdit.getText().toString().trim().length()>5){
				showLong("提现金额不能超过10000元");return;
			}
			
			if (TextUtils.isEmpty(psdEdit.getText().toString().trim())) {
				psdEdit.setError("请填写交易密码");
			} else {
				// If balance is still null because 821 hasn't returned, the balance comparison is
				// skipped.
				if (balance != null && Float.parseFloat(moneyEdit.getText().toString().trim()) - Float.parseFloat(balance) > 0) {
					showLong("提现金额不能大于余额");
				} else {
					// The server gets the on-screen card number as banknum, and bankId separately.
					String[] keys = new String[]{"mod" , "action" , "banknum","money","password","u_token","bankid"};
					String[] values = new String[]{"pickmoney", "pickfromaccount", 
							cardCodeView.getText().toString().trim(),
							moneyEdit.getText().toString().trim(),
							psdEdit.getText().toString().trim(),
							AppHelper.getUserPrefs().getToken(),
							bankId
							};
					getHtmlFromServer(AppConfig.apiUrl, keys, values, 823);
					LoadingHelper.showLoading(this);
				}
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Both requests run again on each resume, so a card added on MoneyCardAddActivity appears
		// on return.
		loadWithdrawInfo();
		loadBankList();
		
	}
}
