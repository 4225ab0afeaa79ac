/*
 * Caches a repayment row's number, amount and date views for recycled rows.
 */
package com.cylezo.credit.credit.adapter;

import android.widget.TextView;

class RepaymentViewHolder {
	TextView index;
	TextView amount;
	TextView date;
}
