/*
 * Pays for one order whose id comes from the "id" extra. On start it requests the order details as
 * task 2, fills the summary and the payment method list, and keeps the returned tn. requestPayInfo
 * sends the chosen payment id as task 300; the reply starts the UPPay plugin, asks for a trade
 * password for a balance payment, or opens a web page. The plugin's outcome returns through
 * onActivityResult, and success is checked with queryPayResult as task 99, while a balance payment
 * completes through requestPayOk as task 89. Leaving goes to the balance view for top-up orders
 * and to order screens otherwise.
 */
package com.cylezo.ddle.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.adapter.ZhifuTypeAdapter;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.view.AlertDialogBuilder;
import com.cylezo.ddle.view.MyListView;

import ren.android.ddle.R;

/**
 * 
 * 支付界面
 * 
 */
@SuppressLint("NewApi")
public class ZhifuActivity extends BaseActivity {

	ZhifuTypeAdapter adapter;//订单付款方式列表适配器
	private MyListView listView;//选择支付方式的列表

	private String orderId = "";//订单号
	private String paymentType = "01";
	/**
	 * Becomes "chongzhi" when the order id starts with the server's "cg" value; finishAfterPay and
	 * the back handler then go to the balance screen.
	 */
	private String orderType = "";
	/**
	 * Replaced by the tn from a task 300 reply just before the plugin starts.
	 */
	private String payTn;// 银联支付凭证（从服务器获取）

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.z_fukuan_zhifubao);
		initViews();
		requestOrderInfo();
	}

	private void initViews(){
		setTextValue(R.id.tv_pinglunlj, "支付中心");
		findViewById(R.id.ll_back).setOnClickListener(this);
		Intent intent=getIntent();
		// A missing "id" extra shows a message and finishes the screen; orderId then stays empty.
		if(intent.getStringExtra("id")!=null){
			orderId=intent.getStringExtra("id");
		}else{
			showLong("id参数出错");
			finish();
		}
		listView=(MyListView) findViewById(R.id.lv_zhifu);
		listView.setOnItemClickListener(new ZhifuItemClickListener(this));
	}
	
	/**
	 * Asks the shop API for the order details; the reply arrives as task 2.
	 */
	private void requestOrderInfo(){
		String[] keys=new String[]{"mod","action","order_id","u_token"};
		String[] values=new String[]{"buy","order",orderId,AppHelper.getUserPrefs().getToken()};
		getHtmlFromServer(AppConfig.shopApiUrl, keys, values, 2);
	}
		
	@Override
	protected void onLoadStrSuccess(Httpbackdata backData, int taskId)	{
		switch (taskId){
		case 2://请求订单详细信息
			setTextValue(R.id.tv_zhifushangpinmc, backData.getDataMapValueByKey("name"));
			// A top-up order is recognised when orderId begins with the "cg" value in the reply,
			// and its extra message is hidden.
			if(orderId.startsWith(backData.getDataMapValueByKey("cg"))){
				orderType = "chongzhi";
				findViewById(R.id.tv_message).setVisibility(View.GONE);
			}
			setTextValue(R.id.tv_zhifujineqian, backData.getDataMapValueByKey("money"));
			setTextValue(R.id.tv_dingdanhaomam, backData.getDataMapValueByKey("order_sn"));
			setTextValue(R.id.tv_goumairiqiriqi, backData.getDataMapValueByKey("time"));
			// The reply's data list supplies the payment methods shown in the list.
			adapter=new ZhifuTypeAdapter(this, backData.getDataListArray());
			listView.setAdapter(adapter);
			payTn=backData.getDataMapValueByKey("tn");
			// Without a tn from the server the order cannot be paid, so the screen closes.
			if(payTn==null||payTn.equals("")){
				showLong("获取订单信息失败");
				finish();
			}
			break;
		case 99:
			LoadingHelper.dismissLoading();

			showLong(backData.getDataMapValueByKey("msg"));
			AlertDialogBuilder builder = new AlertDialogBuilder(this);
			builder.setTitle("支付成功通知");
			builder.setMessage(backData.getDataMapValueByKey("msg"));
			builder.setPositiveButton("知道了", new ZhifuRetryDialogListener(this));
			builder.create().show();
			break;
		case 89: // 获取支付结果
			Toast.makeText(this, backData.getDataMapValueByKey("msg"), Toast.LENGTH_SHORT).show();
			LoadingHelper.dismissLoading();

			// Every task 89 reply opens ShipActivity for this order and closes the payment screen;
			// the server message is only displayed.
			Intent it = new Intent(this, ShipActivity.class);
			it.putExtra("orderid", orderId);
			startActivity(it);

			finish();
			break;
		case 300:
			// The reply's id selects the payment route, and any other id does nothing. For id
			// "14", an "ok" of "1" opens the trade password dialog; otherwise the server's message
			// is shown.
			if (backData.getDataMapValueByKey("id").equals("13")) { // 银联支付
				payTn = backData.getDataMapValueByKey("tn");
				// Started with the fresh tn and AppConfig.channel; the plugin's result returns
				// through onActivityResult.
				UPPayAssistEx.startPayByJAR(this, PayActivity.class, null,
						null, payTn, AppConfig.channel);
			} else if (backData.getDataMapValueByKey("id").equals("14")) { // 余额支付
				if (backData.getDataMapValueByKey("ok").equals("1")) {
					showTradePasswordDialog();
				} else {
					showLong(backData.getDataMapValueByKey("msg"));
				}
			} else if (backData.getDataMapValueByKey("id").equals("15")) { // 网页支付
				AppHelper.openWebPage(
						backData.getDataMapValueByKey("url"), this);
			}
			break;
		}
		
		
	}

	final void finishAfterPay() {
		if (orderType.equals("chongzhi")) {
			// 充值完后直接转到余额面板显示界面
			startActivity(new Intent(this, MoneyDetailActivity.class));
		} else {
			// 商品支付完后转到订单管理界面
			Intent it = new Intent(this, ShipActivity.class);
			it.putExtra("orderid", orderId);
			startActivity(it);
		}
		// Both branches end in finish, so the payment screen does not remain under the next
		// screen.
		finish();
	}

	@Override
	protected void onLoadStrError(String error, int requestCode) {
		// Any failed request shows the error and removes the loading indicator, whichever task it
		// was.
		showLong(error);
		LoadingHelper.dismissLoading();

	}
	
	@Override
	public void onBackPressed() {
		// The hardware back key is routed through the same handler as the on-screen back button,
		// so it picks its destination by order type too.
		onClick(findViewById(R.id.ll_back));
	}
	
	@Override
	public void onClick(View v){
		switch (v.getId()){
		case R.id.ll_back:
			if (orderType.equals("chongzhi")) {
				// 充值订单返回余额面板显示界面
				startActivity(new Intent(this, MoneyDetailActivity.class));
			} else {
				// 商品订单返回订单管理界面
				startActivity(new Intent(this, MyDealsActivity.class).putExtra("tag", 1)
						.putExtra("from", "deal"));
			}
			finish();
			break;
		}
	}

	/**
	 * Sends the chosen payment id together with the device id from the default prefs; the reply is
	 * handled as task 300.
	 */
	final void requestPayInfo(String payType) {
		String[] keys = new String[] { "mod", "order_id", "u_token",
				"payment_id", "dv" };
		String[] values = new String[] { "payinfo", orderId,
				AppHelper.getUserPrefs().getToken(), payType,
				AppHelper.getDefaultPrefs().getDeviceId() };
		getHtmlFromServer(AppConfig.shopApiUrl, keys, values, 300);
	}

	/**
	 * Submits the trade password for a balance payment as task 89 and shows the loading indicator
	 * until a reply or an error dismisses it.
	 */
	final void requestPayOk(String tradePassword) {
		String[] keys = new String[] { "mod", "order_id", "u_token", "jypass" };
		String[] values = new String[] { "Payok", orderId,
				AppHelper.getUserPrefs().getToken(), tradePassword };
		getHtmlFromServer(AppConfig.shopApiUrl, keys, values, 89);
		LoadingHelper.showLoading(this);
	}

	/**
	 * Asks the server for the final state after the plugin reports success; the reply is task 99.
	 */
	private void queryPayResult() {
		String[] keys = new String[] { "mod", "order_id", "u_token" };
		String[] values = new String[] { "uquery", orderId,
				AppHelper.getUserPrefs().getToken() };
		getHtmlFromServer(AppConfig.shopApiUrl, keys, values, 99);
		LoadingHelper.showLoading(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a non-null data intent is handled, and its "pay_result" extra is matched
		// case-insensitively against "success", "fail" and "cancel". Success triggers
		// queryPayResult. Every other outcome shows a dialog, whose message is empty for an
		// unrecognised value.
		String str = "";
		boolean pay_ok = false;
		if (data != null) {
			Bundle bundle = data.getExtras();
			String msg = bundle.getString("pay_result");
			if (msg.equalsIgnoreCase("success")) {
				str = "支付成功！";
				pay_ok = true;
			} else if (msg.equalsIgnoreCase("fail")) {
				str = "支付失败！";
			} else if (msg.equalsIgnoreCase("cancel")) {
				str = "用户取消了支付";
			}
			if (pay_ok) {
				queryPayResult();
			} else {
				AlertDialogBuilder builder = new AlertDialogBuilder(this);
				builder.setTitle("支付结果通知");
				builder.setMessage(str);
				builder.setNegativeButton("确定", new ZhifuExitDialogListener(this));
				builder.create().show();
			}
		}
	}

	private void showTradePasswordDialog() {
		// A masked text field is built here, and the same EditText is handed to
		// ZhifuPasswordDialogListener.
		EditText et = new EditText(this);
		et.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.square_shape));
		et.setHint("请输入交易密码");
		et.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);

		new AlertDialogBuilder(this)
				.setTitle("交易密码")
				.setView(et,
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT))
				.setInputMode().setPositiveButton("确认", new ZhifuPasswordDialogListener(this, et))
				.create().show();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Dismisses the loading indicator whenever the screen leaves the foreground.
		LoadingHelper.dismissLoading();
	}
}
