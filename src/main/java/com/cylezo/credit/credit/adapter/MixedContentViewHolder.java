/*
 * Holds a content row's image and text views; getView shows one or the other depending on the
 * row's kind.
 */
package com.cylezo.credit.credit.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MixedContentViewHolder {
	ImageView avatar;
	TextView text;
}
