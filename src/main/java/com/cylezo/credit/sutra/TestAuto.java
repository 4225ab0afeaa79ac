/*
 * Loads the "pb_list" index data from the API with the user's token and lets BeanFactory fill this
 * layout's views from the reply; errors are ignored.
 */
package com.cylezo.credit.sutra;

import android.os.Bundle;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;

import ren.android.ddle.R;

public class TestAuto extends BaseActivity {
	/**
	 * Ties the request made in loadData to case 1 of onLoadStrSuccess.
	 */
	private final int requestType = 1;

	@Override
	protected void onLoadStrSuccess(Httpbackdata data, int requestType) {
		switch (requestType) {
		case 1:
			BeanFactory.setViewValueByDataMap(data.getDataMap(), this);
			break;
		}
	}

	@Override
	protected void onLoadStrError(String errorMsg, int requestType) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_auto_layout);
		loadData();
	}

	public void loadData() {
		// keys and values pair by index, e.g. mod=pb_list.
		String[] keys = new String[] { "mod", "action", "u_token" };
		String[] values = new String[] { "pb_list", "index", AppHelper.getUserPrefs().getToken() };
		getHtmlFromServer(AppConfig.apiUrl, keys, values, requestType);
	}

}
