/*
 * Collection screen with a title. Its only action is the back button, which closes it. Both
 * network callbacks are empty, so any request result that arrives is ignored.
 */
package com.cylezo.ddle.activity;

import android.os.Bundle;
import android.view.View;

import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;

import ren.android.ddle.R;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collection);
		
	
	
		initViews();
	}
	
	private void initViews() {
		setTextValue(R.id.tv_title, "我的收藏");
		findViewById(R.id.ll_back).setOnClickListener(this);
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata http, int flag) {
	}

	@Override
	protected void onLoadStrError(String errorMsg, int flag) {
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
}
