/*
 * Caches a like row's avatar and name views so recycled rows skip the lookups.
 */
package com.cylezo.credit.credit.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LikeViewHolder {
	ImageView avatar;
	TextView name;
}
