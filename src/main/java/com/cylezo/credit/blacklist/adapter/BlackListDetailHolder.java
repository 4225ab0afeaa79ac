/*
 * Caches one detail row's two text views and keeps the adapter that created it.
 */
package com.cylezo.credit.blacklist.adapter;

import android.widget.TextView;

class BlackListDetailHolder {
	TextView nameView;
	TextView msgView;
	final BlackListDetailAdapter adapter;

	BlackListDetailHolder(BlackListDetailAdapter adapter) {
		this.adapter = adapter;
	}
}
