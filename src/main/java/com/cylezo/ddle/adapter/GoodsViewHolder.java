/*
 * Holds the image, name and price views of one goods row for reuse across recycled views.
 */
package com.cylezo.ddle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class GoodsViewHolder {
	public ImageView image ;
	public TextView nameText ;
	public TextView priceText ;
}
