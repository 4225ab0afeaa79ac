/*
 * Runs payment for one order, passed in the "id" extra. On create it requests the order and fills
 * in its name, amount, number and time, trimming a two- or three-entry pay method list to its
 * first entry. Tapping a method requests its pay info. That reply starts the UnionPay control,
 * opens a password dialog, hands off payData, or opens a web page. The control's result returns in
 * onActivityResult, where success triggers a server query whose notice closes the page through
 * handleExit.
 */
package com.cylezo.credit.credit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.cylezo.credit.money.MoneyDetailActivity;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.adapter.ZhifuTypeAdapter;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.view.AlertDialogBuilder;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * Payment page for one order. Replies arrive by requestCode: 2 for the order, 300 for the chosen
 * method's pay info, 89 for a password payment and 99 for the result query after the payment
 * control returns.
 */
@SuppressLint("NewApi")
public class ZhifuActivity extends BaseActivity {
	
	private String orderId = "";
	private String paymentType = "01";   //支付方式
	/**
	 * Transaction number for the UnionPay control; the order reply sets it, and each "13" or "51"
	 * pay info reply replaces it.
	 */
	private String unionTn;		
	/**
	 * Set to "chongzhi" when the order id starts with the reply's "cg" value; handleExit then
	 * opens the money detail page.
	 */
	private String payType = "";
	/** 支付成功后是否立即关闭当前页面*/
	private boolean exitOnFinish = false;
	private ListView listView;
	ZhifuTypeAdapter orderAdapter;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_z_fukuan_zhifubao);
		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("exit")) {
			exitOnFinish = getIntent().getBooleanExtra("exit", false);
		}
		initViews();
		loadOrderInfo();
	}
	
	/**
	 * 设置各种控件属性
	 */
	private void initViews() {
		
		setTextValue(R.id.tv_title, "支付中心");
		findViewById(R.id.ll_back).setOnClickListener(this);
		
		Intent intent = getIntent();
		if (intent.getStringExtra("id") != null) {
			orderId = intent.getStringExtra("id");
		} else {
			// Without an id the page shows an error and finishes, leaving orderId empty.
			showLong("id参数出错");
			finish();
		}
	
		listView = (ListView) findViewById(R.id.lv_zhifu);
		listView.setOnItemClickListener(new ZhifuItemClickListener(this));
	}
	
	private void loadOrderInfo() {
		String[] pkeys = new String[]{"mod", "action", "order_id", "u_token", "v"};
		// The order reply comes back as requestCode 2. "v" is always sent as "38".
		String[] pvalues = new String[]{"p2pbuy", "order", orderId, AppHelper.getUserPrefs().getUToken(), "38"};
		getHtmlFromServer(AppConfig.apiUrl, pkeys, pvalues, 2);
	}
	
	@Override
	protected void onLoadStrSuccess(Httpbackdata httpbackdata, int requestCode) {  //数据返回成功
		
		switch (requestCode) {
			case 2: //订单信息
				String orderData = httpbackdata.getData();   //获取数据
				// A fixed marker string in the data means a bad order; the page closes without
				// reading the other fields.
				if (orderData.equals("test---test")) {
					showLong("数据有误");
					finish();
					break;
				}
				
				setTextValue(R.id.tv_zhifushangpinmc, httpbackdata.getDataMapValueByKey("name"));
				// A matching prefix marks a top-up order: the message line is hidden and payType
				// is set for handleExit.
				if (orderId.startsWith(httpbackdata.getDataMapValueByKey("cg"))) {
					payType = "chongzhi";
					findViewById(R.id.tv_message).setVisibility(View.GONE);
				}
				setTextValue(R.id.tv_zhifujineqian, httpbackdata.getDataMapValueByKey("money"));
				setTextValue(R.id.tv_dingdanhaomam, httpbackdata.getDataMapValueByKey("order_sn"));
				setTextValue(R.id.tv_goumairiqiriqi, httpbackdata.getDataMapValueByKey("time"));
	
				ArrayList listArray = httpbackdata.getDataListArray();  //数据解析
				
				// Removing index 1 once or twice turns two methods or three methods into one; a
				// list of one, or of four or more, is kept as it is.
				if (listArray.size() == 2) {  //只保留第一项
					listArray.remove(1);		
				} else if (listArray.size() == 3) {
					listArray.remove(1);
					listArray.remove(1);
				}
				orderAdapter = new ZhifuTypeAdapter(this, listArray);
				listView.setAdapter(orderAdapter);
	
				unionTn = httpbackdata.getDataMapValueByKey("tn");  
				// A missing or empty tn closes the page after the message, even though the list
				// was already built.
				if (unionTn == null || unionTn.equals("")) {
					showLong("获取订单信息失败");
					finish();
				}
				break;
			case 300: // 支付信息
				if (httpbackdata.getDataMapValueByKey("id").equals("13")) {  //获得tn值，启动银联支付控件
					unionTn = httpbackdata.getDataMapValueByKey("tn");
					UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null, unionTn, AppConfig.channel);
				} 
				else if (httpbackdata.getDataMapValueByKey("id").equals("14")) { //"14" -- 交易密码支付
					// Only "ok" equal to "1" opens the password dialog; otherwise the server's msg
					// is shown and no payment is sent.
					if (httpbackdata.getDataMapValueByKey("ok").equals("1")) {
						showPasswordDialog();
					} else {
						showLong(httpbackdata.getDataMapValueByKey("msg"));
					}
				}
				else if (httpbackdata.getDataMapValueByKey("id").equals("20")) {
					// For "20" the reply's payData is passed on together with the activity and
					// "00".
					com.a.a.a_2.a(this, httpbackdata.getDataMapValueByKey("payData"), "00");  
				}
				else if (httpbackdata.getDataMapValueByKey("id").equals("51")) {  //银联支付
					// "51" works like "13": the new tn replaces unionTn, and the code reads the
					// control's result in onActivityResult under "pay_result".
					unionTn = httpbackdata.getDataMapValueByKey("tn");
					UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null, unionTn, AppConfig.channel);
				} else {
					// Any other method id opens the reply's url as a web page and closes this
					// page.
					AppHelper.openWebPage(httpbackdata.getDataMapValueByKey("url"), this);
					finish();
				}
				break;
			case 99:  //获取支付结果
				// The notice's button runs handleExit, so the page closes only after the user
				// confirms.
				LoadingHelper.dismissLoading();
				showLong(httpbackdata.getDataMapValueByKey("msg"));  //返回支付信息
				AlertDialogBuilder builder = new AlertDialogBuilder(this);
				builder.setTitle("支付成功通知");
				builder.setMessage(httpbackdata.getDataMapValueByKey("msg"));
				builder.setPositiveButton("知道了", new ZhifuBackDialogListener(this));
				builder.create().show();
				break;
			case 89: //交易密码支付结果
				// A password payment reply shows its msg and closes the page directly, without
				// handleExit.
				showLong(httpbackdata.getDataMapValueByKey("msg"));
				LoadingHelper.dismissLoading();
				finish();
				break;
		}
	}
	
	/**
	 * Closes the page after the success notice. When exitOnFinish is false and the order was a
	 * top-up, the money detail page opens first.
	 */
	final void handleExit() {
		if (exitOnFinish) {
			finish();
		} else {
			if (payType.equals("chongzhi")) {
				startActivity(new Intent(this, MoneyDetailActivity.class));
			}
			finish();
		}
	}
	
	@Override
	protected void onLoadStrError(String str, int requestCode) {
		// An error from any request only shows the message and hides loading; the page stays open.
		showLong(str);
		LoadingHelper.dismissLoading();

	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.ll_back: 
				finish();
				break;
		}
	}
	
	/**
	 * 根据支付方式获取支付信息
	 */
	final void requestPayInfo(String id) {
		// id is the pay method's "id" from the adapter row, sent as payment_id. The reply arrives
		// as requestCode 300.
		String[] pkeys = new String[]{"mod", "order_id", "u_token", "payment_id", "yldid"};
		String[] pvalues = new String[]{"payinfo", orderId, AppHelper.getUserPrefs().getUToken(), id, AppHelper.getDefaultPrefs().getDeviceId()};
		getHtmlFromServer(AppConfig.apiUrl, pkeys, pvalues, 300);
	}
	
	/**
	 * 根据交易密码和订单号，请求提交交易信息
	 */
	final void confirmPayWithPassword(String password) {
		// jypass carries the typed password. The reply arrives as requestCode 89.
		String[] pkeys = new String[]{"mod", "order_id", "u_token", "jypass"};
		String[] pvalues = new String[]{"Payok", orderId, AppHelper.getUserPrefs().getUToken(), password};
		getHtmlFromServer(AppConfig.apiUrl, pkeys, pvalues, 89);
		LoadingHelper.showLoading(this);
	}
	
	//开始获取支付结果，通知
	private void queryPayResult() {
		String[] pkeys = new String[]{"mod", "order_id", "u_token"};
		String[] pvalues = new String[]{"uquery", orderId, AppHelper.getUserPrefs().getUToken()};
		getHtmlFromServer(AppConfig.apiUrl, pkeys, pvalues, 99);
		LoadingHelper.showLoading(this);
	}
  
  //获取支付控件返回结果	 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String msg = "";
		boolean isSuccess = false;
		// A null result intent returns at once, so no dialog or query follows.
		if (data == null) {
			return;
		}
		// For request code 1356 the "result" string counts as success when it contains
		// "pay_success" anywhere.
		if (requestCode == 1356) {
			String str = data.getExtras().getString("result");  
			if (str.indexOf("pay_success", 0) != -1) {
				msg = "支付成功！";
				isSuccess = true;
			} else {
				msg = "支付失败！";
			}
		}	else {              //银联支付结果
			// Other request codes are read as the UnionPay "pay_result", compared ignoring case;
			// an unknown value leaves msg empty.
			String str = data.getExtras().getString("pay_result");
			if (str.equalsIgnoreCase("success")) {	
				msg = "支付成功！";
				isSuccess = true;
			} else if (str.equalsIgnoreCase("fail")) {			
				msg = "支付失败！";
			} else if (str.equalsIgnoreCase("cancel")) {		
				msg = "用户取消了支付";
			}
		}
		// Failure, cancel or an unrecognised pay_result shows a dialog that closes the page.
		// Success first asks the server for the result (requestCode 99).
		if (!isSuccess) {  
			AlertDialogBuilder builder = new AlertDialogBuilder(this);
			builder.setTitle("支付结果通知");
			builder.setMessage(msg);
			builder.setNegativeButton("确定", new ZhifuFinishDialogListener(this));   //关闭当前窗口
			builder.create().show();
		} else {
			queryPayResult();   //获取支付结果
		}
	}
	
	//输入支付密码弹窗
	private void showPasswordDialog() {
		// The field is built in code with a password input type, so typed characters are masked.
		EditText editText = new EditText(this);
		editText.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.square_shape));
		editText.setHint("请输入交易密码");
		editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		
		AlertDialogBuilder builder = new AlertDialogBuilder(this);
		builder.setTitle("交易密码");
		builder.setView(editText, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)).setInputMode();
		// ZhifuPasswordConfirmListener checks for empty input and sends the typed text to
		// confirmPayWithPassword.
		builder.setPositiveButton("确认", new ZhifuPasswordConfirmListener(this, editText)).create().show();   
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Hiding the loading indicator on pause stops it from staying up when the payment control
		// or another page covers this one.
		LoadingHelper.dismissLoading();
	}
}
