/*
 * Caches the province name and count text views of one row, so they are looked up only once.
 */
package com.cylezo.ddle.ambassador.adapter;

import android.widget.TextView;

class ProvinceViewHolder {

	final ProvinceAdapter adapter;

	ProvinceViewHolder(ProvinceAdapter adapter) {
		this.adapter = adapter;
	}

	TextView provinceName;
	TextView artistCount;
}
