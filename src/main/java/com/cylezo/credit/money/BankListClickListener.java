/*
 * Handles a tap on a row in the activity's dialog list: it stores the row's "id" as branchId,
 * shows the row's "name" in the ly_money_card_zhihang view, shows the branch name input when the
 * id is "other", then closes the dialog.
 */
package com.cylezo.credit.money;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import ren.android.ddle.R;

class BankListClickListener implements AdapterView.OnItemClickListener {
    private final MoneyCardAddActivity activity;

	 BankListClickListener(MoneyCardAddActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
		activity.branchId = (String) ((HashMap) activity.dialogAdapter.getItem(position)).get("id");
		activity.setTextValue(R.id.ly_money_card_zhihang, (String) ((HashMap) activity.dialogAdapter.getItem(position)).get("name"));
		if(activity.branchId.equals("other")){
			activity.branchNameInput.setVisibility(View.VISIBLE);
		}
		activity.dialog.dismiss();
	}

}
