/*
 * Caches the name text view of one area row for reuse.
 */
package com.cylezo.ddle.ambassador.adapter;

import android.widget.TextView;

class AreaViewHolder {

	final AreaAdapter adapter;

	AreaViewHolder(AreaAdapter adapter) {
		this.adapter = adapter;
	}

	TextView areaName;
}
