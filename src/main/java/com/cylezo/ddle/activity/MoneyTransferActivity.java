/*
 * Transfer screen. onCreate requests the total balance and the maximum transfer amount (flag 70).
 * A submit checks, in order, the phone, the amount, the limit and the transaction password, and
 * marks only the first one that fails. When all pass, it posts the transfer as request 71. On
 * success it shows the server message and moves to the money detail screen.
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
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import ren.android.ddle.R;

/**
 * 转账
 */
public class MoneyTransferActivity extends BaseActivity implements View.OnClickListener {
	
	private String amount;
	/**最大转账金额*/
	private String maxTransfer;
	private String totalBalance;
	private EditText phoneEdit, amountEdit, pwdEdit, msgEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_money_transfer);
		initViews();
		// The info is loaded once here, not in onResume, and no loading dialog is shown for it.
		loadTransferInfo();
		
		
	}
	
	private void initViews() {
		setTextValue(R.id.tv_title, "转账");
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.btn_transfer).setOnClickListener(this);
		amountEdit = (EditText) findViewById(R.id.et_transfer_sum);
		pwdEdit = (EditText) findViewById(R.id.et_transfer_psd);
		phoneEdit = (EditText) findViewById(R.id.et_transfer_phone);
		msgEdit = (EditText) findViewById(R.id.et_transfer_msg);
		
	}
	
	
	/**
	 * 获取转账相关信息
	 */
	private void loadTransferInfo() {
		String[] keys = new String[]{"mod" , "action","u_token"};
		String[] values = new String[]{"zhuanmoney", "iszhuanbig", AppHelper.getUserPrefs().getToken()};
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 70);
	}
	
	
	
	@Override
	protected void onLoadStrSuccess(Httpbackdata http, int flag) {
		switch (flag) {
			case 70:
				// The displayed balance and the maximum amount come straight from the response
				// strings.
				setTextValue(R.id.tv_lost_money, http.getDataMapValueByKey("total"));
				setTextValue(R.id.tv_hongbao, http.getDataMapValueByKey("hongbaotxt"));
				setTextValue(R.id.textView2, http.getDataMapValueByKey("bigzhuan"));
				maxTransfer = http.getDataMapValueByKey("bigzhuan");
				totalBalance = http.getDataMapValueByKey("total");
				break;
				
			case 71:
				showLong(http.getDataMapValueByKey("msg"));
				// The dialog shown by doTransfer is closed before leaving the screen.
				LoadingHelper.dismissLoading();
				startActivity(new Intent(this, MoneyDetailActivity.class));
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
			
		case R.id.btn_transfer:
			doTransfer();
			break;
		}
	}
	
	
	private void doTransfer() {
		amount = amountEdit.getText().toString().trim();
		
		// "0" becomes empty and is rejected below, while "00.5" becomes ".5".
		amount=amount.replaceFirst("^0*", "");//处理前面0
		if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
			phoneEdit.setError("请输入对方手机号");
		} else if (TextUtils.isEmpty(amount)) {
			amountEdit.setError("请输入转账金额");
		} else if(amount.length()!=0&&maxTransfer!=null&&
				Float.parseFloat(amount) - Float.parseFloat(maxTransfer) > 0){
			amountEdit.setError("转账金额不能大于最大转账额");
		} else if (TextUtils.isEmpty(pwdEdit.getText().toString().trim())) {
			pwdEdit.setError("请输入交易密码");
		} else {
			String[] keys = new String[]{"mod" , "u_token" , "money","jypass","phone","message"};
			// The note field is sent untrimmed and may be empty.
			String[] values = new String[]{"Zhuanmoney", 
					AppHelper.getUserPrefs().getToken(), amount, 
					pwdEdit.getText().toString().trim(),
					phoneEdit.getText().toString().trim(), msgEdit.getText().toString()};
			getHtmlFromServer(AppConfig.apiUrl, keys, values, 71);
			LoadingHelper.showLoading(this);
		}
	}
	
}
