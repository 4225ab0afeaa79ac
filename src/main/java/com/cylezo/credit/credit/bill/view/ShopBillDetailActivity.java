/*
 * Shows one installment bill's details and lets the user act on it. onCreate reads the Bill passed
 * in the intent and requests its details under detailRequest; onLoadStrSuccess then fills the
 * summary fields, the period list and the repayment state. A tap on the status text uses that
 * state to choose an error, repay or recharge dialog. submitRepayment sends a request under
 * reloadRequest, and the success of that request calls loadDetail again so the screen reloads.
 */
package com.cylezo.credit.credit.bill.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cylezo.credit.credit.bill.adapter.BillDetailListAdapter;
import com.cylezo.credit.credit.bill.bean.Bill;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.activity.ShipActivity;
import com.cylezo.ddle.shop.bean.StageBill;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.view.MessageDialog;

import java.util.ArrayList;

import ren.android.ddle.R;

public class ShopBillDetailActivity extends BaseActivity {

	private Bill bill;
	private ListView billListView;
	private TextView refreshText;

	/**
	 * Request codes passed to getHtmlFromServer and returned as what, so that onLoadStrSuccess
	 * knows which reply it holds.
	 */
	private final int detailRequest = 1;
	private final int reloadRequest = 2;
	private ArrayList bills = new ArrayList();
	private BillDetailListAdapter billAdapter;
	private String fqStatus;
	private double hasMoney;
	private double dueAmount;
	private double monthPay;
	private String billId;
	private String type;
	private String canClick;
	private String clickErrorMessage;
	private String orderId;
	private double periodRepayment;
	private boolean isSeller;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// isSeller stays false unless the intent carries the extra; its only use is adding
		// src=seller when ShipActivity is opened.
		if (getIntent().hasExtra("isSeller")) {
			isSeller = getIntent().getBooleanExtra("isSeller", false);
		}
		setContentView(R.layout.stage_zhangdanxq);
		// initViews must run first because it reads bill from the intent, and loadDetail
		// dereferences bill to get its id.
		this.initViews();
		this.loadDetail();
	}

	private void loadDetail() {
		// Keys and values are paired by index, so both arrays must keep the same length and order.
		String[] keys = { "mod", "id", "u_token" };
		String[] values = { "fq_info", bill.getId(), AppHelper.getUserPrefs().getToken() };
		this.getHtmlFromServer(AppConfig.apiUrl, keys, values, detailRequest);
	}

	private void initViews() {
		this.refreshText = (TextView) this.findViewById(R.id.tv_title_refrash);
		this.bill = (Bill) this.getIntent().getSerializableExtra(Bill.class.getName());
		((TextView) this.findViewById(R.id.tv_title)).setText("账单详情");
		this.findViewById(R.id.img_back).setOnClickListener(this);
		this.findViewById(R.id.tv_statusstr).setOnClickListener(this);
		this.billListView = (ListView) this.findViewById(R.id.lv_stage_bill_items);
		// The adapter wraps the bills list; each detail reply passes new rows to it through
		// setData.
		this.billAdapter = new BillDetailListAdapter(bills);
		this.billListView.setAdapter(billAdapter);
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata data, int what) {
		switch (what) {
			case detailRequest:
				this.orderId = data.getDataMapValueByKey("order_id");
				this.setTextValue(R.id.tv_goodsname, data.getDataMap().get("subject"));
				this.setTextValue(R.id.tv_date, data.getDataMap().get("create_time"));
				this.setTextValue(R.id.tv_order_number, data.getDataMap().get("order_sn"));
				this.setTextValue(R.id.tv_principal, data.getDataMap().get("money"));
				this.setTextValue(R.id.tv_staging_period, data.getDataMap().get("expires"));
				this.setTextValue(R.id.tv_total, data.getDataMap().get("repay_total"));
				this.setTextValue(R.id.tv_amortized_loan, data.getDataMap().get("has_repay_sum"));
				this.setTextValue(R.id.tv_daihuan, data.getDataMap().get("dhje"));
				this.setTextValue(R.id.tv_statusstr, data.getDataMap().get("hkstatus"));
				this.fqStatus = data.getDataMap().get("fqstatus");
				// hasMoney and monthPay are kept for onClick, which compares them. A missing or
				// non-numeric value makes Double.parseDouble throw.
				this.hasMoney = Double.parseDouble(data.getDataMap().get("has_money"));
				this.dueAmount = Double.parseDouble(data.getDataMap().get("dhje"));
				this.monthPay = Double.parseDouble(data.getDataMapValueByKey("month_pay"));
				this.billId = data.getDataMap().get("id");
				this.canClick = data.getDataMap().get("canclick");
				this.clickErrorMessage = data.getDataMap().get("click_err_msg");
				this.periodRepayment = Double.parseDouble(data.getDataMapValueByKey("benci_yinghuan"));
				billAdapter.setData(BeanFactory.getBeanList(data.getDataListArray(), StageBill.class));
				this.type = data.getDataMapValueByKey("type");
				// Type "1" hides the link to the shipping screen. Any other type shows it with the
				// seedetails text and sends its tap to onClick.
				if (this.type.equals("1")) {
					this.refreshText.setVisibility(View.GONE);
				} else {
					this.refreshText.setVisibility(View.VISIBLE);
					this.refreshText.setText(R.string.seedetails);
					refreshText.setOnClickListener(this);
				}
				break;
			// This is the reply to submitRepayment; fetching the detail again shows the bill's new
			// state.
			case reloadRequest:
				this.loadDetail();
				break;
		}
	}

	@Override
	protected void onLoadStrError(String errorMessage, int what) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.tv_title_refrash:
			Intent intent = new Intent(this, ShipActivity.class);
			intent.putExtra("orderid", orderId);
			if (isSeller)
				intent.putExtra("src", "seller");
			startActivity(intent);
			break;
		case R.id.tv_statusstr:
			// When canClick is "0", every action is blocked and the server's click_err_msg is
			// shown instead.
			if ("0".equals(canClick)) {
				showClickErrorDialog();
				return;
			}
			// Only fqStatus "1" allows repayment. With month_pay 300 and has_money 500 the repay
			// dialog appears; with month_pay 600 the recharge dialog appears; equal amounts count
			// as enough. For any other status the tap does nothing.
			if ("1".equals(fqStatus)) {
				if (monthPay <= hasMoney) {
					showRepayDialog();
				} else {
					showRechargeDialog();
				}
			}
			break;
		}
	}

	private void showClickErrorDialog() {
		// Shows the server's click_err_msg. Outside taps cannot dismiss it, so the user must press
		// the positive button.
		MessageDialog dialog = new MessageDialog(this, 2)
				.setTitleText("标题")
				.setMessageText(clickErrorMessage)
				.setNegativeText("")
				.setPositiveText("确定");
		dialog.setNegativeListener(new ShopBillDetailEmptyClickListener(this));
		dialog.setPositiveListener(new ShopBillDetailDismissClickListener(this, dialog));
		dialog.setOutsideCancelable(false);
		dialog.show();
	}

	private void showRepayDialog() {
		MessageDialog dialog = new MessageDialog(this).setTitleText("标题").setMessageText("亲，现在还款吗?")
				.setNegativeText("暂不").setPositiveText("马上还款");
		dialog.setNegativeListener(new ShopBillDetailCloseClickListener(this, dialog));
		dialog.setPositiveListener(new ShopBillDetailRefreshClickListener(this, dialog));
		dialog.setOutsideCancelable(false);
		dialog.show();
	}

	private void showRechargeDialog() {
		MessageDialog dialog = new MessageDialog(this)
				.setTitleText("余额不足").setMessageText("亲，现在充值吗?").setNegativeText("暂不").setPositiveText("马上充值");
		dialog.setNegativeListener(new ShopBillDetailCancelClickListener(this, dialog));
		dialog.setPositiveListener(new ShopBillDetailRechargeClickListener(this, dialog));
		dialog.setOutsideCancelable(false);
		dialog.show();
	}

	/**
	 * billId comes from the last detail reply, so this must only run after detailRequest has
	 * succeeded.
	 */
	final void submitRepayment() {
		String[] keys = { "mod", "action", "u_token", "objid" };
		String[] values = { "fq_repayment", "index", AppHelper.getUserPrefs().getToken(), this.billId };
		this.getHtmlFromServer(AppConfig.apiUrl, keys, values, reloadRequest);
		LoadingHelper.showLoading(this);
	}
}
