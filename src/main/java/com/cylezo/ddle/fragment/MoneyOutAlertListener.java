/*
 * Handles the detail alert for MoneyOutFragment rows. The first choice reads "link" from the data
 * map and opens it as a web page unless it equals "0". The other two choices do nothing.
 */
package com.cylezo.ddle.fragment;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.AlertCallback;
import com.cylezo.ddle.util.DdleAlert;

import java.util.Map;

class MoneyOutAlertListener implements AlertCallback {

	final MoneyOutFragment fragment;

	MoneyOutAlertListener(MoneyOutFragment moneyoutfragment) {
		super();
		fragment = moneyoutfragment;
	}

	@Override
	public void onFirstChoice(DdleAlert alert, int requestCode, Object data) {
		String url = (String) ((Map) data).get("link");
		// With the literal compared first, a missing link does not throw here and is passed on to
		// openWebPage as null.
		if (!"0".equals(url)) {
			AppHelper.openWebPage(url,fragment.getActivity());
		}
	}

	@Override
	public void onSecondChoice(DdleAlert alert, int requestCode, Object data) {

	}

	@Override
	public void onThirdChoice(DdleAlert alert, int requestCode, Object data) {

	}
}
