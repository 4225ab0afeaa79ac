/*
 * Holds one text row's avatar, name, content and time views, found once and kept as that row's
 * tag.
 */
package com.cylezo.credit.credit.nperson;

import android.widget.ImageView;
import android.widget.TextView;

class FromViewHolder {
	ImageView avatar;
	TextView name;
	TextView content;
	TextView time;
	final MessageAdapter adapter;
	
	FromViewHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}
}
