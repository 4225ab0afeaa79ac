/*
 * Filters the activity's cachedItems into the dialog's list as the user types, keeping the rows
 * whose "name" or "address" contains the typed text, then refreshes the adapter and scrolls back
 * to the top.
 */
package com.cylezo.credit.money;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.HashMap;

class BankSearchWatcher implements TextWatcher {
    private final MoneyCardAddActivity activity;

	 BankSearchWatcher(MoneyCardAddActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.pendingItems.clear();
		int n = activity.cachedItems.size();
		for (int i=0;i<n;i++) {
			// This is a case-sensitive substring test, so a query with no characters matches every
			// row and clearing the box brings back the full cached list.
			if (((String)((HashMap) activity.cachedItems.get(i)).get("name")).contains(s.toString())||
					((String)((HashMap) activity.cachedItems.get(i)).get("address")).contains(s.toString())) {
				activity.pendingItems.add(activity.cachedItems.get(i));
			}
		}
		// The matches are collected in pendingItems first and only then copied into dialogItems,
		// so the adapter's list changes in one step before notifyDataSetChanged.
		activity.dialogItems.clear();
		activity.dialogItems.addAll(activity.pendingItems);
		activity.dialogAdapter.notifyDataSetChanged();
		activity.dialogListView.smoothScrollToPosition(0,0);
	}

}
