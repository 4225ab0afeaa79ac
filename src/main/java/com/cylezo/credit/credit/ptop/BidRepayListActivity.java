/*
 * Shows a project's repayment record. It takes the "oid" extra, sets up a pull-to-refresh list
 * with a summary header and an empty-state text, shows a loading overlay, and sends one request
 * with code 101. On success, the header gets the totals from the reply map, and the reply's data
 * list is appended to the list the adapter shows. The overlay is dismissed on both success and
 * error.
 */
package com.cylezo.credit.credit.ptop;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.credit.credit.adapter.RepaymentAdapter;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import java.util.ArrayList;

import ren.android.ddle.R;

public class BidRepayListActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleView;
	private PullToRefreshListView repayListView;
	private RepaymentAdapter repayAdapter;
	private ArrayList repayRecords = new ArrayList();
	private View headerView;
	private String objectId;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_ptop_bidrepay_activity);
		if (getIntent().hasExtra("oid")) {
			objectId = getIntent().getStringExtra("oid");
		} else {
			showLong("数据有误！");
			finish();
		}
		initViews();
		loadData();
	}

	private void initViews () {
		titleView = (TextView)findViewById(R.id.tv_title);
		titleView.setText("还款记录");
		findViewById(R.id.ll_back).setOnClickListener(this);
		repayListView = (PullToRefreshListView)findViewById(R.id.lv_repay_bid);
		// The header is kept in headerView so onLoadStrSuccess can fill its text views later.
		headerView = LayoutInflater.from(this).inflate(R.layout.credit_d_huankuanlieb_lieb, null);
		repayListView.getRefreshableView().addHeaderView(headerView);
		repayAdapter = new RepaymentAdapter(this, repayRecords);
		repayListView.setAdapter(repayAdapter);
		TextView emptyText = new TextView(this);
		emptyText.setLayoutParams(new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
		emptyText.setGravity(Gravity.CENTER);
		emptyText.setTextColor(Color.GRAY);
		emptyText.setText("还没有还过款");
		// The gray text takes the list's place whenever the adapter has no rows, for example when
		// the reply's data list is empty.
		repayListView.setEmptyView(emptyText);
		LoadingHelper.showLoadingFromRoot(this);
	}

	private void loadData () {
		// This request sends only mod and obj_id, with no action key.
		String[] keys = {"mod", "obj_id"};
		String[] values = {"p2phkjl", objectId};
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 101);
	}


	@Override
	protected void onLoadStrSuccess (Httpbackdata httpback, int requestCode) {
		switch (requestCode) {
			case 101:
				setTextValue(headerView, R.id.tv_keyongzic, httpback.getDataMapValueByKey("repay_total"));
				setTextValue(headerView, R.id.tv_shouy1, httpback.getDataMapValueByKey("repay_count"));
				setTextValue(headerView, R.id.tv_jinrshouy1, httpback.getDataMapValueByKey("shengyu"));
				setTextValue(headerView, R.id.tv_leijishouyi1, httpback.getDataMapValueByKey("has_repay_sum"));
				// Rows are appended, not replaced; loadData runs only from onCreate, so the list
				// starts empty.
				repayRecords.addAll(httpback.getDataListArray());
				repayAdapter.notifyDataSetChanged();
				break;
		}
		// Dismissing outside the switch hides the overlay whatever the request code.
		LoadingHelper.dismissLoading();
	}

	@Override
	protected void onLoadStrError (String errmsg, int requestCode) {
		LoadingHelper.dismissLoading();
	}

	@Override
	public void onClick (View v) {
		switch (v.getId()) {
			case R.id.ll_back:
				finish();
				break;
		}
	}
}
