/*
 * Shows the list of likes for the item whose id arrives in the intent's "id" extra. onCreate wires
 * the back button and a row click listener, then requests pinglun/totalzan with service code 323
 * and shows a loading overlay. A successful reply builds a LikeAdapter from the returned data list
 * and hides the overlay; an error only shows its message.
 */
package com.cylezo.credit.credit.drogview;

import android.os.Bundle;
import android.view.View;

import com.cylezo.credit.credit.adapter.LikeAdapter;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.view.PullDownListView;

import ren.android.ddle.R;

public class AllZanActivity extends BaseActivity {

	private PullDownListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_n_company_pinglun_activity);
		initViews();
		loadZanList();
	}
	
	private void initViews() {
		listView = (PullDownListView) findViewById(R.id.pinglun_pulldown_listview);
		setTextValue(R.id.tv_title, "全部赞");
		findViewById(R.id.ll_back).setOnClickListener(this);
		listView.setOnItemClickListener(new AllZanItemClickListener(this));
	}

	private void loadZanList() {
		String[] keys = {"mod","action","id"};
		String[] values = {"pinglun","totalzan",getIntent().getStringExtra("id")};
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 323);
		LoadingHelper.showLoading(this);
	}
	
	
	@Override
	protected void onLoadStrSuccess(Httpbackdata result, int serviceCode) {
		adapter = new LikeAdapter(this, result.getDataListArray());
		listView.setAdapter(adapter);
		LoadingHelper.dismissLoading();
	}

	@Override
	protected void onLoadStrError(String result, int serviceCode) {
		showLong(result);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		default:
			break;
		}
	}

	
	/**
	 * Package-visible so AllZanItemClickListener can read row maps from it; it is assigned only in
	 * onLoadStrSuccess, so it is null until the list has loaded.
	 */
	LikeAdapter adapter;
	
}
