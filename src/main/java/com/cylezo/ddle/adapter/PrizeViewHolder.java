/*
 * Keeps the image, name and date views of one prize row so they are looked up once per inflated
 * row.
 */
package com.cylezo.ddle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PrizeViewHolder{
	final PrizeAdapter2 adapter;

	PrizeViewHolder(PrizeAdapter2 adapter) {
		this.adapter = adapter;
	}

	TextView nameText, dateText;
	ImageView image;

}
