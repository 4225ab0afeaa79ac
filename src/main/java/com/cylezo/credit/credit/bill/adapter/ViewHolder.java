/*
 * Caches the four TextViews of one BillDetailListAdapter row so that getView skips repeated
 * findViewById lookups.
 */
package com.cylezo.credit.credit.bill.adapter;

import android.widget.TextView;

class ViewHolder {
	TextView periodText;
	TextView payableText;
	TextView repayDateText;
	TextView statusText;

	final BillDetailListAdapter adapter;

	ViewHolder(BillDetailListAdapter adapter) {
		this.adapter = adapter;
	}
}
