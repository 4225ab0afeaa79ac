/*
 * Caches a brief row's image and text views in the row view's tag.
 */
package com.cylezo.credit.credit.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BriefViewHolder {
	ImageView image;
	TextView brief;
}
