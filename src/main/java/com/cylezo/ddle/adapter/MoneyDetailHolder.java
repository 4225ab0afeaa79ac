/*
 * Keeps one money row's name, amount, time and status views so recycled rows avoid lookups.
 */
package com.cylezo.ddle.adapter;

import android.widget.TextView;

class MoneyDetailHolder {

	final MoneyDetailAdapter adapter;
	TextView goodsName;
	TextView sum;
	TextView time;
	TextView status;
	
	MoneyDetailHolder(MoneyDetailAdapter adapter) {
		this.adapter = adapter;
	}

}
