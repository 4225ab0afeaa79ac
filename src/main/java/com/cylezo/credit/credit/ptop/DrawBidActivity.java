/*
 * Screen for withdrawing funds. It sets its title and a back button that finishes it; loadData and
 * both response callbacks contain no code, so it sends no requests.
 */
package com.cylezo.credit.credit.ptop;

import android.os.Bundle;
import android.view.View;

import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;

import ren.android.ddle.R;

public class DrawBidActivity extends BaseActivity {


	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_activity_draw_bid);
		initViews();
		loadData();
	}

	private void initViews () {
		setTextValue(R.id.tv_title, "提取资金");
		// The activity is its own click listener, and onClick handles only the back button.
		findViewById(R.id.ll_back).setOnClickListener(this);
	}

	private void loadData () {
	}

	@Override
	protected void onLoadStrSuccess (Httpbackdata httpback, int requestCode) {
	}

	@Override
	protected void onLoadStrError (String errmsg, int requestCode) {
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
