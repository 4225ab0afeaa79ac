/*
 * Caches one comment row's avatar and three text views. CommentAdapter stores it as that row's
 * tag.
 */
package com.cylezo.ddle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder {
	ImageView avatar;
	TextView nameView, timeView, contentView;

	final CommentAdapter adapter;
	CommentViewHolder(CommentAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
