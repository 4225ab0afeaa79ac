/*
 * Shows the shipping form for one order and submits it. onCreate needs an "order_id" extra and
 * closes the screen without one. It then requests the order's shipping details from the shop API
 * under tag 32. That response fills the buyer and seller notes and stores two semicolon-separated
 * option lists, and for a self-pickup order it hides the express fields. Tapping an option view
 * opens a list dialog whose pick is written back into a text view. The submit button posts the
 * tracking code and both text values under tag 33; on success it opens the store manager and
 * closes this screen.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.ItemSelectListener;
import com.cylezo.ddle.util.ListDialogHelper;
import com.cylezo.ddle.util.LoadingHelper;

import ren.android.ddle.R;

public class ShipSureActivity extends BaseActivity implements View.OnClickListener, ItemSelectListener{
	private ListDialogHelper listDialogHelper;

	private String orderId;
	private String expressOptions;
	private String companyOptions;
	private EditText expressCodeEdit;
	private TextView companyText;
	private TextView expressText;
	private TextView buyerFsText;
	private TextView sellDescText;
	private boolean isSelfPickup = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.z_fahuo);
		if(this.getIntent().hasExtra("order_id")) {
			orderId = this.getIntent().getStringExtra("order_id");
		} else {
			this.showLong("订单不存在");
			this.finish();
			return;
		}
		this.initViews();
		this.loadOrder();
		
		// The dialog helper is created after the request is sent; it is only used once the user
		// taps an option view, and each pick comes back through onItemSelected.
		this.listDialogHelper = new ListDialogHelper(this);
		this.listDialogHelper.setItemSelectListener(this);
	}

	private void initViews() {
		this.findViewById(R.id.img_back).setOnClickListener(this);
		this.findViewById(R.id.tv_express_other).setOnClickListener(this);
		this.findViewById(R.id.tv_expre_com).setOnClickListener(this);
		this.findViewById(R.id.btn_fahuo_anniu).setOnClickListener(this);

		this.expressCodeEdit = (EditText) this.findViewById(R.id.et_express_code);
		
		this.expressText = (TextView) this.findViewById(R.id.tv_express);
		this.companyText = (TextView) this.findViewById(R.id.tv_expr_company);
		this.buyerFsText = (TextView)this.findViewById(R.id.tv_buyerfs);
		this.sellDescText = (TextView)this.findViewById(R.id.tv_selldesc);
	}

	private void loadOrder() {
		String[] fields = {"mod", "action", "order_id", "u_token"};
		String[] values = {"ordermy", "editwuliu", orderId, AppHelper.getUserPrefs().getToken()};
		// Tag 32 routes the reply to the first case of onLoadStrSuccess; the loading overlay shown
		// next is dismissed there or in onLoadStrError.
		this.getHtmlFromServer(AppConfig.shopApiUrl, fields, values, 32);
		LoadingHelper.showLoadingFromRoot(this);
	}
	
	@Override
	protected void onLoadStrSuccess(Httpbackdata data, int tag) {
		switch(tag) {
		case 32:
			if(!TextUtils.isEmpty(data.getDataMapValueByKey("buyerfs"))){
				this.buyerFsText.setText(data.getDataMapValueByKey("buyerfs"));
			}
			if(!TextUtils.isEmpty(data.getDataMapValueByKey("selldesc"))){
				this.sellDescText.setText(data.getDataMapValueByKey("selldesc"));
			}
			// Both lists are kept as raw strings and split on ';' only when a dialog opens, so
			// "A;B;C" gives three items; until the reply arrives they stay null and taps on the
			// option views do nothing.
			expressOptions = data.getDataMapValueByKey("express");
			companyOptions = data.getDataMapValueByKey("company");
			// "1" marks self pickup: the express rows are hidden and the express text is set to a
			// fixed label, which submitShip later sends as the express value.
			if(data.getDataMapValueByKey("is_zq").equals("1")) {
				setExpressVisible(false);
				setTextValue(R.id.tv_express, "自取");
			} else {
				setExpressVisible(true);
			}
			LoadingHelper.dismissLoading();
			break;
		case 33:
			this.showLong("提交成功");
			LoadingHelper.dismissLoading();
			// The manager screen is opened with extra "tag" = 3, and this screen is finished so
			// Back does not return to a form that was already submitted.
			this.startActivity(new Intent(this, StoreManagerActivity.class).putExtra("tag", 3));
			this.finish();
			break;
		}
	}
	
	private void setExpressVisible(boolean visible) {
		int status = visible ? View.VISIBLE : View.GONE;
		// Only ever set to true; calling this again with true shows the views but leaves the flag
		// as it was.
		if (!visible) {
			this.isSelfPickup = true;
		}
		this.findViewById(R.id.tv_express_other).setVisibility(status);
		this.findViewById(R.id.ll_company).setVisibility(status);
		this.findViewById(R.id.ll_exprexss_id).setVisibility(status);
		this.findViewById(R.id.v_line).setVisibility(status);
	}

	@Override
	protected void onLoadStrError(String error, int tag) {
		this.showLong(error);
		LoadingHelper.dismissLoading();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.img_back:
			this.finish();
			break;
		case R.id.tv_express_other:
			if (expressOptions != null) {
				// Dialog tag 1 makes onItemSelected write into the express text; tag 2 writes into
				// the company text.
				this.listDialogHelper.showListDialog(expressOptions.split(";"), 1);
			}
			break;
		case R.id.tv_expre_com:
			if (companyOptions != null) {
				this.listDialogHelper.showListDialog(companyOptions.split(";"), 2);
			}
			break;
		case R.id.btn_fahuo_anniu:
			this.submitShip();
			break;
		}
	}

	@Override
	public void onItemSelected(String value, int index, int tag) {
		switch(tag){
		case 1:
			setTextValue(R.id.tv_express, value);
			break;
		case 2:
			setTextValue(R.id.tv_expr_company, value);
			break;
		}
	}
	
	private void submitShip() {
		String[] fields = {"mod", "action", "order_id", "u_token", "invoice_no", "express", "kiokaidi"};
		// Sends the current text of both views, whatever is shown there: a pick from a dialog, the
		// self-pickup label, or the layout's own text. Only the tracking code is trimmed, and the
		// company goes under the field "kiokaidi".
		String[] values = {"ordermy", "storesendgoods", orderId, AppHelper.getUserPrefs().getToken(), this.expressCodeEdit.getText().toString().trim(), this.expressText.getText().toString(), this.companyText.getText().toString()};
		this.getHtmlFromServer(AppConfig.shopApiUrl, fields, values, 33);
		LoadingHelper.showLoadingFromRoot(this);
	}
}
