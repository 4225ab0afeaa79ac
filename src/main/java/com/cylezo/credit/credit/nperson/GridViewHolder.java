/*
 * Same views as the text-row holder, plus the GridView that shows the row's images through a fresh
 * ImageGridAdapter.
 */
package com.cylezo.credit.credit.nperson;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

class GridViewHolder {
	ImageView avatar;
	TextView name;
	TextView content;
	TextView time;
	GridView gridView;	
	final MessageAdapter adapter;
	
	GridViewHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}
}
