package com.cylezo.credit.credit;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * Returns the chosen creditor to the screen that opened the search, on the intent it was started
 * with.
 */
class CreditorItemClickListener implements AdapterView.OnItemClickListener {
	final WSCreditMyCreditorActivity activity;

	CreditorItemClickListener(WSCreditMyCreditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map creditor = activity.creditorAdapter.getItemMap(position);
		activity.intent.putExtra("uid", (String) creditor.get("uid"));
		activity.intent.putExtra("showname", (String) creditor.get("showname"));
		activity.setResult(Activity.RESULT_OK, activity.intent);
		activity.finish();
	}
}
