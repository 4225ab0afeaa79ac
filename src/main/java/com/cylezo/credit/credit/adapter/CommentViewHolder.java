/*
 * Caches the four views of a comment row so recycled rows need no lookups.
 */
package com.cylezo.credit.credit.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder {
	ImageView avatar;
	TextView name;
	TextView content;
	TextView time;
}
