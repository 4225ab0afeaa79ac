/*
 * Lists the user's bank cards and lets them delete one or open MoneyCardAddActivity to add one.
 * The list is fetched with request code 10 in every onResume, so returning from the add screen
 * reloads it. A long press opens a confirmation dialog built with MoneyCardDeleteListener;
 * deleteBankCard uses code 11, and a successful delete fetches again. Each request shows a loading
 * indicator that onLoadStrSuccess or onLoadStrError closes.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.adapter.SelectItemAdapter;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.view.AlertDialogBuilder;

import ren.android.ddle.R;

/**
 * 银行卡列表
 */
public class MoneyCardActivity extends BaseActivity implements View.OnClickListener {
	ListView bankListView;
	SelectItemAdapter bankAdapter;

	// 供列表长按监听器调用
	static void showDeleteDialogFor(MoneyCardActivity activity, int position) {
		activity.showDeleteDialog(position);
	}

	// 供删除确认监听器调用
	static void deleteBankCardFor(MoneyCardActivity activity, String id) {
		activity.deleteBankCard(id);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.z_wodeqianbao_yinhangka);
		initViews();
	}

	private void initViews() {
		setTextValue(R.id.tv_title, "银行卡");
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.ly_money_tixian).setOnClickListener(this);
		bankListView = (ListView) findViewById(R.id.listview1);
		bankListView.setOnItemLongClickListener(new MoneyCardItemLongClickListener(this));
	}

	/**
	 * 弹出删除对话框
	 * 
	 * @param position
	 *            选中的位置
	 */
	void showDeleteDialog(final int position) {
		new AlertDialogBuilder(this).setTitle("提醒").setMessage("您确认要删除此银行卡？")
				.setPositiveButton("确认", new MoneyCardDeleteListener(this, position))
				.setNegativeButton("取消", new MoneyCardDialogCancelListener(this)).create().show();
	}

	void deleteBankCard(String id) {
		// Sends delmybank with the user token and card id under code 11; the loading indicator
		// stays until a result arrives.
		String[] keys = { "mod", "action", "u_token", "id" };
		String[] values = { "mybank", "delmybank", AppHelper.getUserPrefs().getToken(), id };
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 11);
		LoadingHelper.showLoading(this);
	}

	private void loadBankCards() {
		String[] keys = { "mod", "action", "u_token" };
		String[] values = { "mybank", "getbanks", AppHelper.getUserPrefs().getToken() };
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 10);
		LoadingHelper.showLoading(this);
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata backdata, int id) {
		LoadingHelper.dismissLoading();
		switch (id) {
		case 10:
			// Each fetch builds a new adapter from the returned list instead of updating the old
			// one.
			bankAdapter = new SelectItemAdapter(this, backdata.getDataListArray());
			bankAdapter.setItemViewProvider(new MoneyCardItemViewFactory(this));
			bankListView.setAdapter(bankAdapter);
			break;
		case 11:
			showLong("删除成功");
			loadBankCards();
			break;
		}
	}

	@Override
	protected void onLoadStrError(String error, int id) {
		LoadingHelper.dismissLoading();
		showLong(error);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ly_money_tixian:
			startActivity(new Intent(this, MoneyCardAddActivity.class));
			break;
		case R.id.ll_back:
			finish();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate covers the first display and every return to this
		// screen.
		loadBankCards();
	}
}
