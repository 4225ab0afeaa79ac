/*
 * Turns a row tap into a detail alert. It attaches the fragment's callback, puts the row's link in
 * a map, and shows the alert with request code 0, that map and three labels: a fixed one, the
 * row's name and its btnName.
 */
package com.cylezo.ddle.fragment;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.Map;

class MoneyInItemClickListener implements AdapterView.OnItemClickListener {

	final MoneyInFragment fragment;

	MoneyInItemClickListener(MoneyInFragment moneyinfragment) {
		super();
		fragment = moneyinfragment;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int position,
			long id) {
		fragment.showAlert();
		Map data = new HashMap();
		// Rows are read at position - 1, so tapping position 1 uses items[0].
		data.put("link", ((HashMap) fragment.items.get(position - 1))
				.get("link"));
		fragment.alertHelper.show(0, data, 1,
				new String[] { "\u8be6\u60c5",
						(String) ((HashMap) fragment.items.get(position - 1))
								.get("name"),
						(String) ((HashMap) fragment.items.get(position - 1))
								.get("btnName") });
	}

}
