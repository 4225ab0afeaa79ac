/*
 * Caches the views of an investor rank row, found once when the row is inflated.
 */
package com.cylezo.credit.credit.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class InvestmentViewHolder {
	ImageView avatar;
	TextView credit;
	TextView name;
	TextView bidCount;
	TextView distance;
	TextView bidAmount;
	ImageView tick;
	TextView totalAmount;
}
