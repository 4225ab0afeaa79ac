/*
 * Shows the user's saved bank cards in a list and lets them add a card or delete one after a
 * confirmation dialog. Each server request goes through getHtmlFromServer with a numeric flag, and
 * onLoadStrSuccess branches on that flag. Flag 10 binds the returned cards to the list, and flag
 * 11 reports a deletion and then requests the list again. The list is fetched on every onResume.
 */
package com.cylezo.credit.money;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.adapter.SelectItemAdapter;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.view.AlertDialogBuilder;

import ren.android.ddle.R;

public class MoneyCardActivity extends BaseActivity implements View.OnClickListener {

	ListView listView;

	SelectItemAdapter adapter;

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

		listView = (ListView) findViewById(R.id.listview1);

		listView.setOnItemLongClickListener(new CardLongClickListener(this));
		listView.setOnItemClickListener(new CardItemClickListener(this));

	}

	/**
	 * 删除对话框
	 */
	void showDeleteDialog(final int position) {
		// The dialog only asks for confirmation; the row position is handed to the confirm-button
		// listener.
		new AlertDialogBuilder(this)
				.setTitle("提醒")
				.setMessage("您确认要删除此银行卡？")
				.setPositiveButton("确认", new CardDeleteListener(this, position))
				.setNegativeButton("取消", new CardCancelListener(this)
				).create().show();

	}

	void deleteBank(String id) {

		String[] keys = new String[]{"mod", "action", "u_token", "id"};
		String[] values = new String[]{"p2pmybank", "delmybank", AppHelper.getUserPrefs().getToken(), id};

		// Flag 11 tells onLoadStrSuccess to show the success notice and fetch the list again,
		// rather than bind this reply to the list.
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 11);
		LoadingHelper.showLoading(this);

	}

	private void loadBankCards() {

		String[] keys = new String[]{"mod", "action", "u_token"};
		String[] values = new String[]{"p2pmybank", "getmybank", AppHelper.getUserPrefs().getToken()};

		getHtmlFromServer(AppConfig.apiUrl, keys, values, 10);
		LoadingHelper.showLoading(this);

	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata result, final int flag) {

		LoadingHelper.dismissLoading();
		switch (flag) {

			case 10:

				// A new adapter is built from each reply, so the list always matches the server's
				// latest answer, including after a delete.
				adapter = new SelectItemAdapter(this, result.getDataListArray());
				adapter.setItemViewProvider(new CardItemViewProvider(this));
				listView.setAdapter(adapter);

				break;

			case 11:

				showLong("删除成功");
				loadBankCards();

				break;

		}

	}

	@Override
	protected void onLoadStrError(String errorMsg, final int flag) {

		// Both flags fail the same way: the indicator is hidden and the message is shown, and the
		// list keeps whatever it last displayed.
		LoadingHelper.dismissLoading();
		showLong(errorMsg);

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
		// Loading here rather than in onCreate also refreshes the list on return from
		// MoneyCardAddActivity, which finishes itself after a successful add.
		loadBankCards();
	}

}
