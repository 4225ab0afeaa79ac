/*
 * Callback that builds a whole row in place of SelectItemAdapter's default row.
 */
package com.cylezo.ddle.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface ItemViewProvider {
	public View getItemView(int position, View convertView, ViewGroup parent);
}
